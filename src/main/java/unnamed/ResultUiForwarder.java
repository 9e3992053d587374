/*
 * Task callback that calls CommonUtils.sendProgressMessage with true when a task starts, and with
 * false on failure, on progress and on a result, always using the owner's page context. When the
 * result is a VersionInfo, its version and download URL are posted to the activity's UI handler as
 * message 76 under "key" and "message". Any other result only triggers the false progress message.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class ResultUiForwarder implements TaskCallback {
	final DeleteDeviceConfirmListener owner;

	ResultUiForwarder(DeleteDeviceConfirmListener owner) {
		this.owner = owner;
	}
	@Override
	public final void onStart2() {
		CommonUtils.sendProgressMessage(owner.page.context, true);
	}

	@Override
	public final void onFail(int code, String errorMessage) {
		CommonUtils.sendProgressMessage(owner.page.context, false);
	}

	@Override
	public final void onResult(Object result) {
		CommonUtils.sendProgressMessage(this.owner.page.context, false);
		if(result != null && result instanceof VersionInfo) {
			VersionInfo info = (VersionInfo)result;
			Message message = Message.obtain();
			message.what = 76;
			Bundle data = new Bundle();
			data.putInt("key", info.version);
			data.putString("message", info.downloadUrl);
			message.setData(data);
			((BaseBusinessActivity)this.owner.page.context).updateUIHandler.sendMessage(message);
		}

		return;
	}

	@Override
	public final void onProgress(Object data, int progress) {
		CommonUtils.sendProgressMessage(owner.page.context, false);
	}
}
