/*
 * Button handler for the start dialog: confirming shows the page's progress dialog, sends billing
 * status "1" for the page's account with an EnableCallback, and closes the confirm dialog.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;

final class EnableDialogListener implements DialogButtonListener {
	final OperationControlPage page;
	final ConfirmDialog dialog;
	
	EnableDialogListener(OperationControlPage page, ConfirmDialog dialog) {
		this.page = page;
		this.dialog = dialog;
	}

	@Override
    public final void onConfirm(View v) {
		// Uses the page's own progressDialog field, so the page's handleMessage dismisses this
		// same spinner on 77 or on a progress-off 42.
		if (page.progressDialog == null) {
			page.progressDialog = CustomProgressDialog.show(page.context);
		}
		page.progressDialog.show();
		MpBillingStatParam param = new MpBillingStatParam();
		param.billingStat = "1";
		param.mpId = page.account;
		((BaseBusinessActivity) page.activityContext).setMpBillingStatUIAction.setMpBillingStat(
				param, new EnableCallback(this));
		dialog.cancel();
	}
	
	@Override
    public final void onCancel(View v) {
		dialog.cancel();
	}
}
