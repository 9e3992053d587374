/*
 * Receives the result of joining an open Wi-Fi network for WifiJoinDialogListener and reports it
 * to WirelessListPage. onStart2 shows the progress indicator and each other callback hides it. A
 * SetWifiInfoResult is passed on as message 59 with its status under "key", and the page's
 * handleMessage then closes the join dialog; a null or other result only hides progress.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class WifiJoinCallback implements TaskCallback {
	
	final WifiJoinDialogListener parent;

	WifiJoinCallback(WifiJoinDialogListener wifiJoinDialogListener) {
		parent = wifiJoinDialogListener;
	}

	@Override
	public final void onFail(int arg0, String arg1)
	{
		CommonUtils.sendProgressMessage(parent.owner.context, false);
	}

	@Override
	public final void onResult(Object obj)
	{
		CommonUtils.sendProgressMessage(parent.owner.context, false);
		if (obj == null)
			return;
		if (obj instanceof SetWifiInfoResult)
		{
			SetWifiInfoResult setWifiInfoResult = (SetWifiInfoResult) obj;
			int key = setWifiInfoResult.status;
			Message msg = Message.obtain();
			msg.what = 59;
			Bundle b = new Bundle();
			b.putInt("key", key);
			msg.setData(b);
			((BaseBusinessActivity) parent.owner.context).updateUIHandler.sendMessage(msg);
		}
	}

	@Override
	public final void onProgress(Object arg0, int arg1) {
		CommonUtils.sendProgressMessage(parent.owner.context, false);
	}

	@Override
	public final void onStart2() {
		CommonUtils.sendProgressMessage(parent.owner.context, true);
	}
}
