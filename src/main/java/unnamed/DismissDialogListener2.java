package unnamed;

import android.content.DialogInterface;

final class DismissDialogListener2 implements DialogInterface.OnClickListener {
	final LoginPage owner;
	
	DismissDialogListener2(LoginPage page) {
		owner = page;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			final int id) {
		dialog.cancel();
	}
}
