/*
 * Button handler for plain message dialogs, where confirm and cancel both just close the dialog.
 */
package unnamed;

import android.view.View;

final class DismissDialogListener implements DialogButtonListener {
	final ConfirmDialog dialog;
	final OperationControlPage page;
	
	DismissDialogListener(OperationControlPage page, ConfirmDialog dialog) {
		this.page = page;
		this.dialog = dialog;
	}

	@Override
	public final void onConfirm(View v) {
		dialog.cancel();
	}
	
	@Override
    public final void onCancel(View v) {
		dialog.cancel();
	}
}
