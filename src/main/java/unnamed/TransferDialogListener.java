/*
 * Buttons of the old-resource transfer prompt: confirm closes the dialog, clears
 * AppConstants.isRunning, creates the target directory, shows a toast and runs the page's
 * TransferTask on a new thread; cancel only closes the dialog.
 */
package unnamed;

import android.view.View;

final class TransferDialogListener implements DialogButtonListener {
	final MainPage mainPage;
	final ConfirmDialog dialog;
	
	TransferDialogListener(MainPage mp, ConfirmDialog cd) {
		mainPage = mp;
		dialog = cd;
	}

	@Override
	public final void onConfirm(View view) {
		dialog.cancel();
		AppConstants.isRunning = false;
		CommonUtils.createDirectory(AppPrefs.targetDir);
		CommonUtils.showToast(mainPage.context, "转入后台移动");
		(new Thread(mainPage.transferTask)).start();
	}

	@Override
	public final void onCancel(View Object) {
		dialog.cancel();
	}
}
