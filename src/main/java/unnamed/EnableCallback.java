/*
 * Handles the reply to a request that sets the billing status to "1". On status 0 it stores "1" as
 * the mp status in AppPrefs, marks it dirty, and posts message 77 with mpstat 1, which makes
 * OperationControlPage show only the stop button. A non-zero status or a failure posts a
 * progress-off message instead.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class EnableCallback implements TaskCallback {
	final EnableDialogListener enableListener;
	
	EnableCallback(EnableDialogListener enableListener) {
		this.enableListener = enableListener;
	}
	

	@Override
	public final void onStart2() {
		
	}

	@Override
	public final void onFail(int errorCode, String errorMessage) {
		CommonUtils.sendProgressMessage(enableListener.page.activityContext, false);
	}

	@Override
	public final void onResult(Object result) {
		if (result != null && result instanceof SetMpBillingStatResult) {
			SetMpBillingStatResult resultBean = (SetMpBillingStatResult) result;
			if (resultBean.status == 0) {

				// Prefs are written before the message is posted, so the stored status is already
				// updated when the page reacts.
				AppPrefs.getInstance(
						enableListener.page.activityContext).setMpStat("1");
				AppPrefs.getInstance(
						enableListener.page.activityContext).setMpDirty(true);
				Message msg = Message.obtain();
				Bundle bundle = new Bundle();
				bundle.putInt("mpstat", 1);
				msg.setData(bundle);
				msg.what = 77;
				((BaseBusinessActivity) enableListener.page.activityContext).updateUIHandler
						.sendMessage(msg);
			} else {
				CommonUtils.sendProgressMessage(enableListener.page.activityContext, false);
			}
		}
	}

	@Override
	public final void onProgress(Object param, int total) {
		
	}
	
}
