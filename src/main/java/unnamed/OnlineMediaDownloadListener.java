/*
 * Forwards only download completion to the activity's uiHandler; start and progress events are
 * ignored.
 */
package unnamed;

import android.os.Message;

import com.ixvelor.android.surfingeyes.OnlineMediaPlayActivity;

public final class OnlineMediaDownloadListener implements DownloadProgressListener 
{
	final OnlineMediaPlayActivity activity;

	
	public OnlineMediaDownloadListener(OnlineMediaPlayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onDownloadFinished(DownloadTask task)
	{
		// Message.obtain takes a pooled message; code 1010 is the one for which PlayerHandler
		// dismisses the progress dialog and shows a toast.
		Message msg = Message.obtain();
		msg.what = 1010;
		activity.uiHandler.sendMessage(msg);	
	}
	

	@Override
	public final void onDownloadProgress(DownloadTask task, int downloadedSize)
    {
        
    }

	@Override
	public final void onDownloadStart(DownloadTask task, int errorCode)
    {
		
    }

}
