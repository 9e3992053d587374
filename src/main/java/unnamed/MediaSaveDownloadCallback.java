/*
 * Lets a media save report back through the page's host activity, whose updateUIHandler receives
 * the message on the handler's own thread.
 */
package unnamed;

import android.os.Message;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Forwards download completion to the UI handler as SAVE_FILE_COMPLETE; start and progress calls
 * do nothing here.
 */
final class MediaSaveDownloadCallback implements DownloadProgressListener
{
    final MediaShowPage page;

    MediaSaveDownloadCallback(MediaShowPage mediashowpage)
    {
        page = mediashowpage;
    }

    @Override
	public final void onDownloadStart(DownloadTask eventBean, int errorCode)
    {

    }

    @Override
	public final void onDownloadFinished(DownloadTask eventBean)
    {
        // Message.obtain reuses a pooled message; only what is set, so the handler tells this
        // event apart by that code alone.
        Message msg = Message.obtain();
        msg.what = MediaShowPage.SAVE_FILE_COMPLETE;
        ((BaseBusinessActivity) page.hostActivity).updateUIHandler.sendMessage(msg);
    }

    @Override
	public final void onDownloadProgress(DownloadTask eventBean, int i)
    {

    }
}
