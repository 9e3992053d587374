/*
 * Passes download events on to the media screen. Only completion does anything: it posts what
 * 0x28, the code YunMediaMessageHandler treats as download finished. The progress and start
 * callbacks are left empty.
 */
package unnamed;

import android.os.Message;

import com.ixvelor.android.surfingeyes.ShowMediaFromYun;

public final class DownloadResultListener implements DownloadProgressListener {

    final ShowMediaFromYun activity;
    public DownloadResultListener(ShowMediaFromYun activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadProgress(DownloadTask task, int progress) {

    }

    @Override
    public final void onDownloadFinished(DownloadTask task) {
        Message obtain = Message.obtain();
        obtain.what = 0x28;
        activity.handler.sendMessage(obtain);
    }

    @Override
    public final void onDownloadStart(DownloadTask task, int errorCode) {
    }
}
