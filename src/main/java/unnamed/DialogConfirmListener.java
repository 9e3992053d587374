/*
 * Handles the positive button of the main page's no-network dialog: it closes the dialog, then
 * opens the system wireless settings.
 */
package unnamed;

import android.content.DialogInterface;

final class DialogConfirmListener implements DialogInterface.OnClickListener {
	final MainPage page;

	DialogConfirmListener(MainPage p) {
		page = p;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int id) {
		dialog.cancel();
		CommonUtils.openWirelessSettings(page.context);
	}
}
