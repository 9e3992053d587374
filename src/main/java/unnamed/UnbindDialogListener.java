/*
 * Handles the unbind confirmation for FlowPhoneBindPage: confirming clears the stored number and
 * both inputs, then opens the binding form; cancelling only closes the dialog.
 */
package unnamed;

import android.view.View;

final class UnbindDialogListener implements DialogButtonListener {
	final FlowPhoneBindPage page;
	final ConfirmDialog dialog;

	UnbindDialogListener(FlowPhoneBindPage page,
			ConfirmDialog dialog) {
		this.page = page;
		this.dialog = dialog;
	}

	@Override
	public final void onConfirm(View view) {
		// An empty stored number is what getState treats as unbound.
		AppPrefs.getInstance(this.page.context).setFlowPhone("");
		this.page.showNumLayout.setVisibility(8);
		this.page.bindNumLayout.setVisibility(0);
		this.page.noNumLayout.setVisibility(8);
		this.page.checkCodeEdit.setText("");
		this.page.phoneNumEdit.setText("");
		this.dialog.dismiss();
	}

	@Override
	public final void onCancel(View view) {
		this.dialog.cancel();
	}
}
