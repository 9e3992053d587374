/*
 * Button handler for the stop dialog: confirming sends billing status "2" for the page's account
 * with a DisableCallback, and either button closes the dialog.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class DisableDialogListener implements DialogButtonListener {
	final ConfirmDialog dialog;
	final OperationControlPage page;
	
	DisableDialogListener(OperationControlPage page, ConfirmDialog dialog) {
		this.page = page;
		this.dialog = dialog;
	}

	@Override
    public final void onConfirm(View v) {
		MpBillingStatParam param = new MpBillingStatParam();
		param.billingStat = "2";
		param.mpId = page.account;
		((BaseBusinessActivity) page.activityContext).setMpBillingStatUIAction.setMpBillingStat(
				param, new DisableCallback(this));
		// The dialog closes right after the request is issued, before its reply arrives.
		dialog.cancel();
	}
	
	@Override
    public final void onCancel(View v) {
		dialog.cancel();
	}

}
