package unnamed;

import android.view.View;

import java.io.File;

final class UpdateDialogListener implements DialogClickListener{

	final SettingsPage settingsPage;
	
	UpdateDialogListener(SettingsPage settingsPage) {
		this.settingsPage = settingsPage;
	}
	public void onConfirm(View view) {
		if(settingsPage.versionInfo.downloadUrl == null)
        {
            settingsPage.updateDialog.cancel();
            return;
        }
        settingsPage.apkFileName = settingsPage.versionInfo.downloadUrl.substring(settingsPage.versionInfo.downloadUrl.lastIndexOf("/"));
        File dirFile = new File(settingsPage.apkDir);
        if(!dirFile.exists())
            dirFile.mkdir();
        if(NetworkUtil.isNetworkAvailable(settingsPage.activity))
        {
            settingsPage.downloadManager.download(settingsPage.versionInfo.downloadUrl, (new StringBuilder()).append(settingsPage.apkDir).append(settingsPage.apkFileName).toString(), new DownloadCallback(this));
            return;
        } else
        {
            ToastUtil.showToast(settingsPage.activity, "网络异常，请重试");
            return;
        }
	}

	public void onCancel(View view) {
		settingsPage.updateDialog.cancel();
	}

}
