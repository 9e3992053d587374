/*
 * Runs off the handler's thread to fetch a notification's pictures one at a time. Each download is
 * stored in the activity's single shared byte field. Message 1 then carries the item's 1-based
 * count, the picture total and the URL, so the handler can decode the bytes and append the item.
 * Any exception, including an interrupted wait, stops the loop and posts message 2.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import java.util.concurrent.CountDownLatch;

import com.ixvelor.android.surfingeyes.ShowMediaFromNotify;

public final class MediaLoadRunnable implements Runnable
{
	final int position;
	final MediaInfo paths;
	final ShowMediaFromNotify activity;
	
	public MediaLoadRunnable(ShowMediaFromNotify showmediafromnotify, MediaInfo mediainfo, int i)
	{
		super();
		activity = showmediafromnotify;
		paths = mediainfo;
		position = 0;
	}
	
	@Override
	public final void run()
	{
		// Download each picture and hand it to the handler one by one
		try
		{
			for(int i = 0;i<paths.thumbUrls.size(); i++)
			{
				MediaItem mediaItem = new MediaItem();
				mediaItem.selected = false;
				mediaItem.isImage = true;
				mediaItem.title = "";
				mediaItem.position = i+1;
				mediaItem.path = (String)paths.picUrls.get(i);
				Message msg = Message.obtain();
				msg.what = 1;
				Bundle msgBundle = new Bundle();
				msgBundle.putInt("media_count", i+1);
				msgBundle.putInt("media_size", paths.picUrls.size());
				msgBundle.putInt("position", position);
				msgBundle.putString("path", (String)paths.picUrls.get(i));
				msg.setData(msgBundle);
				ShowMediaFromNotify.setMediaBytes(activity,ShowMediaFromNotify.downloadBytes((String)paths.picUrls.get(i)));
				activity.handler.sendMessage(msg);
				// Wait until the handler has read the shared field before downloading the next picture.
				final CountDownLatch handled = new CountDownLatch(1);
				activity.handler.post(new Runnable()
				{
					@Override
					public void run()
					{
						handled.countDown();
					}
				});
				// The posted runnable is queued behind message 1 on the same looper, so it counts
				// down only after that message is handled. Calling run on the handler's own thread
				// would therefore block forever.
				handled.await();
			}
		}
		catch(Exception exception)
		{
			Message errorMessage = Message.obtain();
			errorMessage.what = 2;
            activity.handler.sendMessage(errorMessage);
            exception.printStackTrace();			
		}
	}
}
