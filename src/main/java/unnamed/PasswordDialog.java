package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.R;

/**
 * Asks for the password of a secured Wi-Fi network (layout set_wifi_message_dialog): the network
 * name as its title, a password field, cancel and confirm. The buttons reach the
 * DialogButtonListener set; the listener closes the dialog.
 */
public class PasswordDialog extends Dialog implements View.OnClickListener {

	private DialogButtonListener listener;
	private TextView titleText;
	private EditText passwordEdit;
	private TextView confirmButton;
	private TextView cancelButton;

	public PasswordDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.set_wifi_message_dialog);
		titleText = (TextView) findViewById(R.id.dialog_title_txt);
		passwordEdit = (EditText) findViewById(R.id.wifi_edit);
		confirmButton = (TextView) findViewById(R.id.ok);
		cancelButton = (TextView) findViewById(R.id.cancel);
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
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

	public void setButtonListener(DialogButtonListener listener) {
		this.listener = listener;
	}

	public void setNetworkName(String name) {
		titleText.setText(name);
	}

	public String getPassword() {
		return passwordEdit.getText().toString();
	}
}
