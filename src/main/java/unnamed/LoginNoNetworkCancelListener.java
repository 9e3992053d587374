/*
 * Cancels the dialog whose button is clicked, whichever button it is, and does nothing else.
 */
package unnamed;

import android.content.DialogInterface;

final class LoginNoNetworkCancelListener implements DialogInterface.OnClickListener {
	final LoginPage owner;
	
	LoginNoNetworkCancelListener(LoginPage page) {
		owner = page;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			final int id) {
		dialog.cancel();
	}
}
