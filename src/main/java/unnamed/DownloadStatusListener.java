package unnamed;

import android.os.Message;

import com.ixvelor.android.surfingeyes.ShowMediaFromNotify;

/**
 * Posts code 40 to the handler when a download finishes, ending the progress dialog there.
 * Progress and pause events do nothing.
 */
public final class DownloadStatusListener implements DownloadListener2 
{
	final ShowMediaFromNotify activity;
	
	public DownloadStatusListener(ShowMediaFromNotify showmediafromnotify)
	{
		super();
		activity = showmediafromnotify;
	}
	
	@Override
	public final void onFinished(DownloadTask downloadtask)
	{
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
