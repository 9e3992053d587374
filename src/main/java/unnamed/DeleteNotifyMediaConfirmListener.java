/*
 * Handles the buttons of a delete confirmation for one media item in the ShowMediaFromNotify
 * viewer. Confirming removes the file and updates the activity's list, adapter and index. It then
 * posts 32 so the handler resyncs the pager and counter. When the list ends up empty, it also
 * removes the media folders and posts 35.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.ixvelor.android.surfingeyes.ShowMediaFromNotify;

import java.io.File;

public final class DeleteNotifyMediaConfirmListener
	implements DialogButtonListener
{

	final ShowMediaFromNotify activity;
	final MediaItem media;
	final ConfirmDialog dialog;
	
	public DeleteNotifyMediaConfirmListener(ShowMediaFromNotify showmediafromnotify, MediaItem mediaitem, ConfirmDialog confirmdialog)
	{
		super();
		activity = showmediafromnotify;
		media = mediaitem;
		dialog = confirmdialog;
	}
	
    @Override
	public final void onConfirm(View view)
	{
		// Everything here, including closing the dialog, depends on the file existing, so a
		// missing file leaves the dialog open.
		File mediaFile = new File(media.path);
		if(mediaFile.exists())
		{
			if(media.isImage)
			{
				mediaFile.delete();
			}
			else
			{
				mediaFile.delete();
				// A video's companion file is its path cut at the last dot, e.g. /x/clip.mp4 gives
				// /x/clip.
				String thumbPath = media.path.substring(0, media.path.lastIndexOf("."));
				File imageFile = new File(thumbPath);
				
				if(imageFile.exists())
				{
					imageFile.delete();
				}
			}
			if(!mediaFile.exists())
			{
				CommonUtils.showToast(activity, "删除成功！");
				activity.mediaList.remove(media);
				activity.pagerAdapter.notifyDataSetChanged();
				// Removing the first item drops the index to -1, which the handler for 32 replaces
				// with the pager's current page.
				activity.currentIndex--;
				Message m2 = Message.obtain();
				m2.what = 32;
				activity.handler.sendMessage(m2);
				
				// Nothing left to show: clean up the media folders
				if(activity.mediaList.size() == 0)
				{
					File mediaDir = new File(activity.currentMedia.path);
					String parentDir = mediaDir.getParent();
					File dir = new File(parentDir);
					CommonUtils.deleteDirectory(activity.currentMedia.path);
					if(dir.listFiles().length == 0)
					{
						CommonUtils.deleteDirectory(parentDir);
						CommonUtils.createDirectory(AppPrefs.pictureDir + File.separator + ServerConfig.username);
						CommonUtils.createDirectory(AppPrefs.videoDir);
						CommonUtils.createDirectory(AppPrefs.thumbnailDir + File.separator + ServerConfig.username);
					}
					activity.handler.sendEmptyMessage(35);
				}
			}
			dialog.cancel();
		}
	}
			
	@Override
	public final void onCancel(View view)
	{
		dialog.cancel();
	}
}
