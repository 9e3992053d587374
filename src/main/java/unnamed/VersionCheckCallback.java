/*
 * Receives the version check that SettingsPage.checkVersion starts and hides the progress
 * indicator on failure and on result. On a LoginResponse, it stores the response in the page and
 * posts message 23 with its status.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class VersionCheckCallback implements TaskCallback{

	final SettingsPage page;
	
	VersionCheckCallback(SettingsPage settingsPage) {
		this.page = settingsPage;
	}
	
	public void onStart2() {
		CommonUtils.sendProgressMessage(page.activity, true);
	}

	public void onFail(int code, String message) {
		CommonUtils.sendProgressMessage(page.activity, false);
	}

	public void onResult(Object result) {
		CommonUtils.sendProgressMessage(page.activity, false);
		// Other result types are ignored, so hasUpdate and the badge keep their previous state.
		if(result != null && (result instanceof LoginResponse))
        {
			page.versionInfo = (LoginResponse)result;
            Message m = Message.obtain();
            m.what = 23;
            Bundle bd = new Bundle();
            // handleMessage reads this "message" value: 0 hides the badge and anything else shows
            // it.
            bd.putInt("message", page.versionInfo.status);
            bd.putString("url", page.versionInfo.pkUpgradeUrl);
            m.setData(bd);
            ((BaseBusinessActivity)page.activity).updateUIHandler.sendMessage(m);
        }
	}

	public void onProgress(Object result, int progress) {
		CommonUtils.sendProgressMessage(page.activity, false);
	}

}
