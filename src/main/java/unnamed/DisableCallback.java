/*
 * Handles the reply to a request that sets the billing status to "2". On status 0 it stores "2" as
 * the mp status in AppPrefs, marks it dirty, and posts message 77 with mpstat 2, which makes
 * OperationControlPage show the start button again.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class DisableCallback implements TaskCallback {
	final DisableDialogListener disableListener;
	
	DisableCallback(DisableDialogListener disableListener) {
		this.disableListener = disableListener;
	}

	@Override
	public final void onStart2() {
		
	}

	@Override
	public final void onFail(int errorCode, String errorMessage) {

	}

	@Override
	public final void onResult(Object result) {
		if (result != null && result instanceof SetMpBillingStatResult) {
			SetMpBillingStatResult resultBean = (SetMpBillingStatResult) result;
			// A non-zero status posts nothing, and onFail does nothing either.
			if (resultBean.status == 0) {
				AppPrefs.getInstance(
						disableListener.page.activityContext).setMpStat("2");
				AppPrefs.getInstance(
						disableListener.page.activityContext).setMpDirty(true);
				Message msg = Message.obtain();
				Bundle bundle = new Bundle();
				bundle.putInt("mpstat", 2);
				msg.setData(bundle);
				msg.what = 77;
				((BaseBusinessActivity) disableListener.page.activityContext).updateUIHandler
						.sendMessage(msg);
			}
		}
	}

	@Override
	public final void onProgress(Object param, int total) {
		
	}

}
