package unnamed;

import android.os.Message;

import com.ixvelor.android.surfingeyes.ShowMediaFromNotify;

/**
 * Posts code 40 to the viewer's handler when a download finishes. Progress and pause events are
 * ignored.
 */
public final class NotifyDownloadListener implements DownloadListener2 
{
	final ShowMediaFromNotify activity;
	
	public NotifyDownloadListener(ShowMediaFromNotify showmediafromnotify)
	{
		super();
		activity = showmediafromnotify;
	}
	
	@Override
	public final void onFinished(DownloadTask downloadtask)
	{
		// Message.obtain takes a message from the shared pool instead of allocating one.
		Message message = Message.obtain();
		message.what = 40;
		activity.handler.sendMessage(message);
	}
	
	@Override
	public final void onProgress(DownloadTask downloadtask, int i)
	{

	}
	
	@Override
	public final void onPaused(DownloadTask downloadtask, int i)
	{

	}
}
