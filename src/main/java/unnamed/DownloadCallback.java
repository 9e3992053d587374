/*
 * Reacts to the APK download that UpdateDialogListener starts, calling
 * CommonUtils.sendProgressMessage with true on start and false on finish.
 */
package unnamed;

import android.os.Message;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class DownloadCallback implements DownloadProgressListener{

	final UpdateDialogListener parent;
	
	DownloadCallback(UpdateDialogListener parent)
	{
		this.parent = parent;
	}
	public void onDownloadFinished(DownloadTask task) {
		CommonUtils.sendProgressMessage(parent.settingsPage.activity, false);
		Message m = Message.obtain();
		// 41 matches the SettingsPage.handleMessage case that closes the update dialog and opens
		// the installer.
		m.what = 41;
		((BaseBusinessActivity)parent.settingsPage.activity).updateUIHandler.sendMessage(m);
	}

	public void onDownloadProgress(DownloadTask task, int value) {

	}

	public void onDownloadStart(DownloadTask task, int value) {
		CommonUtils.sendProgressMessage(parent.settingsPage.activity, true);
	}

}
