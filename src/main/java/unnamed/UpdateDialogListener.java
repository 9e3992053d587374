/*
 * Handles the update dialog's buttons: confirm downloads the APK named by versionInfo into apkDir,
 * and cancel closes the dialog.
 */
package unnamed;

import android.view.View;

import java.io.File;

final class UpdateDialogListener implements DialogButtonListener{

	final SettingsPage settingsPage;
	
	UpdateDialogListener(SettingsPage settingsPage) {
		this.settingsPage = settingsPage;
	}
	public void onConfirm(View view) {
		if(settingsPage.versionInfo.pkUpgradeUrl == null)
        {
            settingsPage.updateDialog.cancel();
            return;
        }
        // Keeps the last path segment together with its slash; for example, a URL ending in
        // /files/app.apk gives "/app.apk".
        settingsPage.apkFileName = settingsPage.versionInfo.pkUpgradeUrl.substring(settingsPage.versionInfo.pkUpgradeUrl.lastIndexOf("/"));
        File dirFile = new File(settingsPage.apkDir);
        if(!dirFile.exists())
            dirFile.mkdir();
        // When offline, only a toast appears and the dialog stays open for another try.
        if(NetworkUtil.isNetworkAvailable(settingsPage.activity))
        {
            settingsPage.downloadManager.download(settingsPage.versionInfo.pkUpgradeUrl, (new StringBuilder()).append(settingsPage.apkDir).append(settingsPage.apkFileName).toString(), new DownloadCallback(this));
            return;
        } else
        {
            CommonUtils.showToast(settingsPage.activity, "网络异常，请重试");
            return;
        }
	}

	public void onCancel(View view) {
		settingsPage.updateDialog.cancel();
	}

}
