/*
 * Reports a finished download to SplashLoginPage's activity through updateUIHandler, while
 * progress and start events are ignored.
 */
package unnamed;

import android.os.Message;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Turns download completion into handler messages for SplashLoginPage.
 */
final class SplashImageDownloadCallback implements DownloadProgressListener {
    /**
     * Its activityContext must be a BaseBusinessActivity, or the casts throw.
     */
    final SplashLoginPage page;

    SplashImageDownloadCallback(SplashLoginPage paramSplashLoginPage) {
        page = paramSplashLoginPage;
    }

    @Override
    public final void onDownloadFinished(DownloadTask task) {
        // A cancel posts message 101 at once. Any other finish posts message 40 after 2000 ms.
        if (task== DownloadTask.cancel){
            // Message 101 goes to the same handler without delay, so it can arrive before an
            // earlier delayed 40.
            Message msg = Message.obtain();
            msg.what = 101;
            ((BaseBusinessActivity) page.activityContext).updateUIHandler.sendMessage(msg);

        }else {
            // A finish at time t is handled no sooner than t plus 2 seconds.
            Message msg = Message.obtain();
            msg.what = 40;
            ((BaseBusinessActivity) page.activityContext).updateUIHandler.sendMessageDelayed(msg,2000);
        }
    }

    @Override
    public final void onDownloadProgress(DownloadTask task, int paramInt) {

    }

    @Override
    public final void onDownloadStart(DownloadTask task, int paramInt) {

    }
}
