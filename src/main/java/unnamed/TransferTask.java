/*
 * Copies the asset directory into the target directory on its own thread, and shows a toast only
 * when the copy reports success.
 */
package unnamed;

final class TransferTask implements Runnable {
	final MainPage page;
	
	TransferTask(MainPage p) {
		page = p;
	}

	@Override
	public final void run() {
		if(CommonUtils.copyDirectory(AppPrefs.assetDir, AppPrefs.targetDir, true)) {
			CommonUtils.showToast(page.context, "yidongchengg");
		}
	}
}
