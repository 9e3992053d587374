package unnamed;

import android.os.Message;

import com.ixvelor.android.surfingeyes.ShowMediaFromNotify;

/**
 * Posts code 40 to the viewer's handler when a download finishes. Start and progress events are
 * ignored.
 */
public final class NotifyDownloadListener implements DownloadProgressListener 
{
	final ShowMediaFromNotify activity;
	
	public NotifyDownloadListener(ShowMediaFromNotify showmediafromnotify)
	{
		super();
		activity = showmediafromnotify;
	}
	
	@Override
	public final void onDownloadFinished(DownloadTask downloadtask)
	{
		// Message.obtain takes a message from the shared pool instead of allocating one.
		Message message = Message.obtain();
		message.what = 40;
		activity.handler.sendMessage(message);
	}
	
	@Override
	public final void onDownloadProgress(DownloadTask downloadtask, int i)
	{

	}
	
	@Override
	public final void onDownloadStart(DownloadTask downloadtask, int i)
	{

	}
}
