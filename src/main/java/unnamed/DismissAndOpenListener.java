/*
 * Handles a login page dialog button: it cancels the dialog, then opens the system wireless
 * settings through the page's context.
 */
package unnamed;

import android.content.DialogInterface;

final class DismissAndOpenListener implements DialogInterface.OnClickListener {
	final LoginPage owner;
	
	DismissAndOpenListener(LoginPage page) {
		owner = page;
	}
	
	@Override
	public final void onClick(DialogInterface dialog,
			final int id) {
		dialog.cancel();
		CommonUtils.openWirelessSettings(owner.context);
	}
}
