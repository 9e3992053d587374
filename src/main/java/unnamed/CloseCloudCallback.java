/*
 * Turns a cloud record operation result into a UI message. An MpRecordOperResult's status and
 * message go into a Bundle posted as what 999997 on the host activity's updateUIHandler. Start,
 * failure and progress are ignored, so a failed request posts nothing.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class CloseCloudCallback implements TaskCallback {
	final CloudCloseConfirmListener outerListener;

	CloseCloudCallback(final CloudCloseConfirmListener outerListener) {
		this.outerListener = outerListener;
	}

	@Override
	public void onStart2() {

	}

	@Override
	public void onResult(Object resultData) {
		if (resultData != null && resultData instanceof MpRecordOperResult) {
			MpRecordOperResult deviceOperResult = (MpRecordOperResult) resultData;
			int status = deviceOperResult.status;
			String retMsg = deviceOperResult.message;
			Message message = Message.obtain();
			Bundle bundle = new Bundle();
			bundle.putInt("status", status);
			bundle.putString("retMsg", retMsg);
			// Must match case 999997 in DeviceDetailVoicePage.handleMessage, which reads the
			// "status" and "retMsg" keys.
			message.what = 999997;
			message.setData(bundle);
			((BaseBusinessActivity) outerListener.page.host).updateUIHandler.sendMessage(message);
		}
	}

	@Override
	public void onFail(int errorCode, String errorMesg) {

	}

	@Override
	public void onProgress(Object progressData, int progress) {

	}
}
