/*
 * Passes a billing-account query result from a task back to an OperationControlPage. It posts
 * message 72 with the account and its status to the activity's updateUIHandler, and the page's
 * handleMessage then decides which dialog to show. A failure only hides progress.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class AccountQueryCallback implements TaskCallback {
	final OperationControlPage page;
	
	AccountQueryCallback(OperationControlPage page) {
		this.page = page;
	}
	

	@Override
	public final void onStart2() {

	}

	@Override
	public final void onFail(int errorCode, String errorMessage) {
		CommonUtils.sendProgressMessage(page.activityContext, false);
	}

	@Override
	public final void onResult(Object result) {
		// A null result or any other type posts nothing, so the spinner stays until another
		// message clears it.
		if (result != null && result instanceof BillingAccountQueryResult) {
			BillingAccountQueryResult resultBean = (BillingAccountQueryResult) result;
			Message msg = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putString("account", resultBean.billingAccount);
			bundle.putString("accountstat", resultBean.billingAccountSts);
			msg.what = 72;
			msg.setData(bundle);
			((BaseBusinessActivity) page.activityContext).updateUIHandler.sendMessage(msg);
		}
	}

	@Override
	public final void onProgress(Object param, int total) {
		
	}
	
}
