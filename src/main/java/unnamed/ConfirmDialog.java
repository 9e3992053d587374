/*
 * A themed yes/no dialog. The constructor inflates exit_dialog_layout, picks the confirm view (ok,
 * or bottom_btn in one-button mode), and wires both buttons to onClick. onClick passes each press
 * to the single DialogButtonListener, or just cancels when none is set. The many set*Listener,
 * text, colour and background setters are aliases that end in one shared setter per property. So a
 * later call overwrites an earlier one.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.R;

/**
 * A question with a confirm and a cancel button (layout exit_dialog_layout), or with the confirm
 * button only. The buttons reach the DialogButtonListener set; Back, while the dialog may be
 * cancelled, counts as the cancel button.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

	/**
	 * Only one listener is held for both buttons. While it is null, either button and Back simply
	 * cancel the dialog.
	 */
	private DialogButtonListener listener;
	/**
	 * Kept equal to the Dialog's own cancelable flag by setCancelable below. When false,
	 * onBackPressed ignores Back entirely.
	 */
	private boolean backCancelable = true;

	private TextView messageText;
	private TextView detailsText;
	private TextView questionText;
	private TextView confirmButton;
	private TextView cancelButton;

	public ConfirmDialog(Context context, String message, int theme) {
		this(context, message, theme, false);
	}

	/**
	 * @param oneButton true: the confirm button only
	 */
	public ConfirmDialog(Context context, String message, int theme, boolean oneButton) {
		this(context, message, theme, oneButton, false);
	}

	/**
	 * @param withInput true: with a text field (id enter_content) for the user's answer
	 */
	public ConfirmDialog(Context context, String message, int theme, boolean oneButton, boolean withInput) {
		super(context, theme);
		setContentView(R.layout.exit_dialog_layout);
		messageText = (TextView) findViewById(R.id.dialog_content);
		detailsText = (TextView) findViewById(R.id.dialog_content_left);
		questionText = (TextView) findViewById(R.id.dialog_content_down);
		// The cancel button is looked up and wired in both modes. In one-button mode it sits
		// inside the hidden row, so it still exists but cannot be seen.
		cancelButton = (TextView) findViewById(R.id.cancel);
		if (oneButton) {
			// The one button replaces the confirm/cancel row.
			((View) cancelButton.getParent()).setVisibility(View.GONE);
			confirmButton = (TextView) findViewById(R.id.bottom_btn);
			confirmButton.setVisibility(View.VISIBLE);
		} else {
			confirmButton = (TextView) findViewById(R.id.ok);
		}
		messageText.setText(message);
		// The field is only made visible here. Its text is not read anywhere in this class.
		if (withInput) {
			findViewById(R.id.enter_content).setVisibility(View.VISIBLE);
		}
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// With no listener, both buttons behave alike and just cancel.
		if (listener == null) {
			cancel();
		} else if (v == confirmButton) {
			listener.onConfirm(v);
		} else {
			listener.onCancel(v);
		}
	}

	@Override
	public void onBackPressed() {
		if (!backCancelable) {
			return;
		}
		if (listener != null) {
			// The listener gets a null view from Back, so onCancel implementations must not
			// dereference it.
			listener.onCancel(null);
		} else {
			// Falls back to Dialog's default Back handling, which cancels the dialog.
			super.onBackPressed();
		}
	}

	/**
	 * All six set*Listener methods end here, and the last call wins. For example,
	 * setConfirmListener(a) followed by setCancelListener(b) leaves b handling both buttons.
	 */
	public void setButtonListener(DialogButtonListener listener) {
		this.listener = listener;
	}

	public void setListener(DialogButtonListener listener) {
		setButtonListener(listener);
	}

	public void setConfirmListener(DialogButtonListener listener) {
		setButtonListener(listener);
	}

	public void setOnConfirmListener(DialogButtonListener listener) {
		setButtonListener(listener);
	}

	public void setDialogButtonListener(DialogButtonListener listener) {
		setButtonListener(listener);
	}

	public void setCancelListener(DialogButtonListener listener) {
		setButtonListener(listener);
	}

	/**
	 * Whether Back closes the dialog.
	 */
	public void setBackCancelable(boolean flag) {
		backCancelable = flag;
		// This goes through the overridden setCancelable, so Dialog's own Back handling and
		// backCancelable stay in step.
		setCancelable(flag);
	}

	public void setDialogCancelable(boolean flag) {
		setBackCancelable(flag);
	}

	public void setOutsideCancelable(boolean flag) {
		// Touching outside is controlled separately and is not tied to backCancelable.
		setCanceledOnTouchOutside(flag);
	}

	@Override
	public void setCancelable(boolean flag) {
		// Overriding this keeps backCancelable in sync when callers use the plain Dialog API
		// instead of setBackCancelable.
		backCancelable = flag;
		super.setCancelable(flag);
	}

	/**
	 * Applies to whichever view the constructor chose, ok or bottom_btn.
	 */
	public void setConfirmText(String text) {
		confirmButton.setText(text);
	}

	public void setPositiveText(String text) {
		setConfirmText(text);
	}

	public void setButtonText(String text) {
		setConfirmText(text);
	}

	public void setConfirmTextColor(int color) {
		confirmButton.setTextColor(color);
	}

	public void setPositiveTextColor(int color) {
		setConfirmTextColor(color);
	}

	public void setButtonTextColor(int color) {
		setConfirmTextColor(color);
	}

	public void setConfirmBackground(Drawable background) {
		confirmButton.setBackgroundDrawable(background);
	}

	public void setButtonBackground(Drawable background) {
		setConfirmBackground(background);
	}

	public void setPositiveBackground(Drawable background) {
		setConfirmBackground(background);
	}

	public void setMessageStyle(int color, float textSizeSp) {
		messageText.setTextColor(color);
		// The size is in sp, so it scales with the user's font setting. For example, 16f means 16
		// sp.
		messageText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
	}

	/**
	 * Adds the details under the message and the question below them.
	 */
	public void setDetails(boolean show, String details, String question) {
		// When show is false, both texts are still stored but hidden.
		int visibility = show ? View.VISIBLE : View.GONE;
		detailsText.setText(details);
		detailsText.setVisibility(visibility);
		questionText.setText(question);
		questionText.setVisibility(visibility);
	}

	/**
	 * Shows or hides the cancel button (the confirm button stays).
	 */
	public void setCancelVisible(boolean visible) {
		// In one-button mode the parent row is GONE, so making the button VISIBLE still shows
		// nothing.
		cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
	}
}
