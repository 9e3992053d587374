/*
 * Dialog button listener that closes its dialog on both the confirm and the cancel callback and
 * does nothing else.
 */
package unnamed;

import android.view.View;

final class CancelDialogListener implements DialogButtonListener {
	final ConfirmDialog dialog;
	final WifiSettingPage page;

	CancelDialogListener(WifiSettingPage page, ConfirmDialog dialog) {
		this.page = page;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.cancel();
	}

	@Override
	public final void onCancel(View view) {
		this.dialog.cancel();
	}
}
