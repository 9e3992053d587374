package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Relays the billing account query to the UI handler as message 72, with the account and its
 * status string. handleMessage decides which dialog follows.
 */
final class AccountQueryCallback implements ResultCallback {
	final OperationControlPage page;
	
	AccountQueryCallback(OperationControlPage page) {
		this.page = page;
	}
	

	@Override
	public final void onStart2() {

	}

	@Override
	public final void onFail(int errorCode, String errorMessage) {
		// On failure no 72 is sent, only a progress-off message.
		ToastUtil.sendProgressMessage(page.activityContext, false);
	}

	@Override
	public final void onResult(Object result) {
		if (result != null && result instanceof LoginInfoResponse) {
			LoginInfoResponse resultBean = (LoginInfoResponse) result;
			Message msg = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putString("account", resultBean.account);
			bundle.putString("accountstat", resultBean.accountStat);
			msg.what = 72;
			msg.setData(bundle);
			((BaseBusinessActivity) page.activityContext).updateUIHandler.sendMessage(msg);
		}
	}

	@Override
	public final void onProgress(Object param, int total) {
		
	}
	
}
