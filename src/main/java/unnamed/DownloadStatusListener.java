package unnamed;

import android.os.Message;

import com.ixvelor.android.surfingeyes.ShowMediaFromNotify;

/**
 * Posts code 40 to the handler when a download finishes, ending the progress dialog there.
 * Start and progress events do nothing.
 */
public final class DownloadStatusListener implements DownloadProgressListener 
{
	final ShowMediaFromNotify activity;
	
	public DownloadStatusListener(ShowMediaFromNotify showmediafromnotify)
	{
		super();
		activity = showmediafromnotify;
	}
	
	@Override
	public final void onDownloadFinished(DownloadTask downloadtask)
	{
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
