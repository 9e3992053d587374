/*
 * Cancels the clicked dialog for any button id, the same action the login page's listener takes.
 */
package unnamed;

import android.content.DialogInterface;

final class MainNoNetworkCancelListener implements DialogInterface.OnClickListener {
	 final MainPage page;
	 
	 MainNoNetworkCancelListener(MainPage p) {
		 page = p;
	 }

	@Override
	public final void onClick(DialogInterface dialog,
			int id) {
				dialog.cancel();
	}
}
