/*
 * Reports the end of each image download to LoginPage's host handler as a message: 101 when the
 * task equals DownloadTask.cancel, and 40 for anything else. Start and progress calls do nothing.
 */
package unnamed;

import android.os.Message;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class ImageDownloadCallback implements DownloadProgressListener {

	final LoginPage page;

	ImageDownloadCallback(LoginPage paramLoginPage) {
		page = paramLoginPage;
	}

	@Override
	public final void onDownloadFinished(DownloadTask result) {
		if (result == DownloadTask.cancel) {
			Message message = Message.obtain();
			message.what = 101;
			((BaseBusinessActivity) page.hostActivity).updateUIHandler.sendMessage(message);
		} else {
			// Other results are posted 2000 ms late, while cancellations go out at once.
			Message msg = Message.obtain();
			msg.what = 40;
			((BaseBusinessActivity) page.hostActivity).updateUIHandler.sendMessageDelayed(msg, 2000);
		}
	}

	@Override
	public final void onDownloadProgress(DownloadTask paramDownloadTask, int paramInt) {
	}

	@Override
	public final void onDownloadStart(DownloadTask paramDownloadTask, int paramInt) {
	}
}
