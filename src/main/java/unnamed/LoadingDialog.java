/*
 * Shows a dialog whose image background, when it is an AnimationDrawable, runs while the dialog is
 * shown; dismissDialog stops it and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.ixvelor.android.surfingeyes.R;

/**
 * The spinning wait sign shown while the login runs (layout animaition_dialog).
 */
public class LoadingDialog extends Dialog {

	private final ImageView image;

	public LoadingDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.animaition_dialog);
		image = (ImageView) findViewById(R.id.imageView_role);
	}

	@Override
	public void show() {
		super.show();
		// The animation is started only after super.show(), and a background that is not an
		// AnimationDrawable is left as it is.
		Drawable d = image.getBackground();
		if (d instanceof AnimationDrawable) {
			((AnimationDrawable) d).start();
		}
	}

	public void dismissDialog() {
		Drawable d = image.getBackground();
		if (d instanceof AnimationDrawable) {
			((AnimationDrawable) d).stop();
		}
		// The isShowing check lets dismissDialog be called on a dialog that is already closed.
		if (isShowing()) {
			dismiss();
		}
	}
}
