/*
 * Sets the activity's center title from a VideoInfo result, falling back to the saved title and
 * then to the default title. Results of any other type, failures and progress are ignored.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.OnlineMediaPlayActivity;

/**
 * 更新标题信息的回调侦听
 */
public final class TitleUpdater implements TaskCallback
{	
	final OnlineMediaPlayActivity activity;
	
	public TitleUpdater(OnlineMediaPlayActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onStart2()
	{	
		
	}

	@Override
	public final void onProgress(Object arg0, int arg1)
	{
		
	}

	@Override
	public final void onResult(Object obj)
	{
		if (obj != null && obj instanceof VideoInfo)
		{
			VideoInfo video = (VideoInfo) obj;
			// For example, an empty mpName with a saved title of "Cam 1" shows "Cam 1"; if both
			// are empty the default title is used.
			if(StringUtils.isNotEmpty(video.mpName) && video.mpName != null)
				activity.centerTitle.setText(video.mpName);
			else if(StringUtils.isNotEmpty(OnlineMediaPlayActivity.getSavedTitle(activity)) && OnlineMediaPlayActivity.getSavedTitle(activity) != null)
				activity.centerTitle.setText(OnlineMediaPlayActivity.getSavedTitle(activity));
			else
				activity.centerTitle.setText(OnlineMediaPlayActivity.getDefaultTitle(activity));
			
		}
	}

	@Override
	public final void onFail(int arg0, String arg1)
	{
		
	}
}
