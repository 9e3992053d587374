/*
 * Handles the upgrade dialog's buttons: confirm clears an earlier package, starts UpdateApkService
 * with the upgrade address and closes the dialog; cancel only closes it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.page.UpdateApkService;

import java.io.File;

final class MainPageUpdateDialogListener implements DialogButtonListener {
	final MainPage page;

	MainPageUpdateDialogListener(MainPage p) {
		page = p;
	}

	@Override
	public final void onConfirm(View view) {
		if (MainPage.updateInfo.pkUpgradeUrl == null) {
			page.updateDialog.cancel();
			return;
		}
		File dir = new File(page.downloadDir);
		if (!dir.exists()) {
			dir.mkdir();
		}
		// The name is appended directly, so downloadDir must end with a separator; an earlier file
		// at that path is deleted.
		File downloadedFile = new File(
				page.downloadDir + page.apkFileName);
		if (downloadedFile.exists())
			downloadedFile.delete();
		// A cancelable offer disables the grid and shows a wait toast; either way the dialog is
		// cancelled after the service starts.
		if (!page.cancelable) {
			page.updateDialog.cancel();
		} else {
			MainPage.gridView.setEnabled(false);
			CommonUtils.showLongToast(page.context, "正在下载新版本，请耐心等待...");
		}
		UpdateApkService.setURL(MainPage.updateInfo);
		Intent intent = new Intent(page.context, UpdateApkService.class);
		intent.putExtra("UPDATE_URL", MainPage.updateInfo.pkUpgradeUrl);
		((BaseBusinessActivity) page.context).startService(intent);
		page.updateDialog.cancel();
	}

	@Override
	public final void onCancel(View view) {
		page.updateDialog.cancel();
	}
}
