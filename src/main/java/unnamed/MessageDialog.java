package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.R;

/**
 * A message with a confirm button, and a cancel button when the dialog may be refused (layout
 * alert_dialog), as the version update offers it. The buttons reach the DialogButtonListener set.
 */
public class MessageDialog extends Dialog implements View.OnClickListener {

	private DialogButtonListener listener;
	private final TextView messageText;
	private final TextView confirmButton;
	private final TextView cancelButton;

	/**
	 * @param withCancel false: the confirm button only
	 */
	public MessageDialog(Context context, boolean withCancel, int theme) {
		super(context, theme);
		setContentView(R.layout.alert_dialog);
		messageText = (TextView) findViewById(R.id.message);
		confirmButton = (TextView) findViewById(R.id.confirm);
		cancelButton = (TextView) findViewById(R.id.cancle);
		if (!withCancel) {
			cancelButton.setVisibility(View.GONE);
		}
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	public void setMessage(CharSequence message) {
		messageText.setText(message);
	}

	public void setClickListener(DialogButtonListener listener) {
		this.listener = listener;
	}

	public void setDialogClickListener(DialogButtonListener listener) {
		setClickListener(listener);
	}

	@Override
	public void onClick(View v) {
		if (listener == null) {
			cancel();
		} else if (v == confirmButton) {
			listener.onConfirm(v);
		} else {
			listener.onCancel(v);
		}
	}
}
