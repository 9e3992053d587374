package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ixvelor.android.surfingeyes.R;

/**
 * Shown once the feedback is accepted (layout feed_back_dialog): "继续反馈" closes the dialog and
 * stays on the feedback page, "确定" closes it and leaves the page.
 */
public class FeedbackSuccessDialog extends Dialog implements View.OnClickListener {

	private final Context context;

	public FeedbackSuccessDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		setContentView(R.layout.feed_back_dialog);
		findViewById(R.id.feed_back_commit).setOnClickListener(this);
		findViewById(R.id.feed_back_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (v.getId() == R.id.feed_back_confirm) {
			((Activity) context).onBackPressed();
		}
	}
}
