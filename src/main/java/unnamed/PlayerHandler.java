/*
 * Updates the OnlineMediaPlayActivity screen from message codes on the handler's thread. It
 * handles 1000 on playback start, 1011 on stop, 1001 for the play-time text, 1003 and 1006 for
 * cover, thumb, seek bar and time labels, and 1010 when a download ends. Once the activity is
 * marked finished, every message is dropped.
 */
package unnamed;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixvelor.android.surfingeyes.OnlineMediaPlayActivity;
import com.ixvelor.android.surfingeyes.R;

/**
 * 播放器消息处理
 *
 */
public final class PlayerHandler extends Handler
{
	final OnlineMediaPlayActivity activity;
	
	/**
	 * The no-argument Handler constructor binds to the looper of the thread that creates it, so
	 * this must be built on a thread that has one.
	 */
	public PlayerHandler(OnlineMediaPlayActivity activity)
	{	
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		// Case 1011 sets this flag, so every message handled here after a stop is ignored.
		if (OnlineMediaPlayActivity.isFinished(activity))
		{
			return;
		}
		
		switch (msg.what)
		{			
			case 1000: 
			{
				LogUtil.log("rtb", "----------mHandler isFirst :" + OnlineMediaPlayActivity.isFirst(activity));
				OnlineMediaPlayActivity.getControllerLayout(activity).setVisibility(View.VISIBLE);
				OnlineMediaPlayActivity.getVideoLayout(activity).setLayoutParams(OnlineMediaPlayActivity.getVideoLayoutParams(activity));
				activity.setProgressLayout(8);
				OnlineMediaPlayActivity.setPlaying(activity, true);
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
				if (OnlineMediaPlayActivity.isFirst(activity))
				{
					OnlineMediaPlayActivity.setFirst(activity, false);
				}
				// 根据设置显示提示
				if (AppPrefs.getInstance(activity).isAutoPlayEnabled())
				{
					OnlineMediaPlayActivity.getTipView(activity).setVisibility(View.VISIBLE);
					OnlineMediaPlayActivity.getTipAnimation(activity).start();
				}
			}
			break;
			
			case 1011: 
        	{
        		// The play button's tag must be set, since equals is called on it; it is switched
        		// to "play" only when it reads "stop".
        		if(OnlineMediaPlayActivity.getPlayButton(activity).getTag().equals("stop"))
        		{
        			OnlineMediaPlayActivity.getPlayButton(activity).setImageResource(R.drawable.local_play_btn);
        			OnlineMediaPlayActivity.getPlayButton(activity).setTag("play");
        		}
        		
        		OnlineMediaPlayActivity.getSeekBar(activity).setEnabled(false);
        		OnlineMediaPlayActivity.setPlayProgress(activity, 0.0F);
        		OnlineMediaPlayActivity.setPlaying(activity, false);
        		OnlineMediaPlayActivity.setFinished(activity, true);
        		
        		LogUtil.log("kmw", "----- isFinished");
        		activity.finish();
        		
        		Message msg2 = new Message();
				msg2.what = 1006;
				activity.uiHandler.sendMessage(msg2);
        	}
        	break;
			
			case 1001:
			{
				OnlineMediaPlayActivity.setState(activity, 1);
				// Formats getPlayTime seconds as minutes and seconds with two-digit padding: 125
				// gives 2 and 5 and shows 02:05. Minutes above 99 are shown in full, so 6000 shows
				// 100:00.
				int nScds = OnlineMediaPlayActivity.getPlayTime(activity) % 60;
				int nMins = OnlineMediaPlayActivity.getPlayTime(activity) / 60;
				String strRealTime = "";
				// strSec holds the minutes.
				String strSec = String.valueOf(nMins);
	
				if (nMins < 10)
				{
					strSec = "0" + nMins;
				}
				if (nScds < 10)
				{
					strRealTime = strSec + ":0" + nScds;
				}
				else
				{
					strRealTime = strSec + ":" + nScds;
				}
				OnlineMediaPlayActivity.getTimeView(activity).setText(strRealTime);
			}
			break;
	
			case 1003:
			{
				if (OnlineMediaPlayActivity.getCoverSource(activity) != null)
				{
					OnlineMediaPlayActivity.getCoverView(activity).setBitmap(OnlineMediaPlayActivity.getCoverBitmap(activity), activity.playCode);
				}
			}
			break;
			
			case 1006:
			{
				// Duration and position are cast to int for both the seek bar and the time labels,
				// so the bar's range matches the label values.
				OnlineMediaPlayActivity.getSeekBar(activity).setMax((int)OnlineMediaPlayActivity.getDuration(activity));
		        OnlineMediaPlayActivity.getSeekBar(activity).setProgress((int)OnlineMediaPlayActivity.getCurrentPosition(activity));
		        OnlineMediaPlayActivity.getCurrentTimeView(activity).setText(CommonUtils.formatDuration((int)OnlineMediaPlayActivity.getCurrentPosition(activity)));
		        OnlineMediaPlayActivity.getTotalTimeView(activity).setText(CommonUtils.formatDuration((int)OnlineMediaPlayActivity.getDuration(activity)));
		        
		        if (OnlineMediaPlayActivity.getThumbSource(activity) != null)
		        {
		        	OnlineMediaPlayActivity.getThumbView(activity).setBitmap(OnlineMediaPlayActivity.getThumbBitmap(activity), activity.playCode);
		        }
			}
			break;
			
			case 1010:
			{
				// The dialog is cleared after dismissing, so a repeated 1010 only shows the toast.
				if (OnlineMediaPlayActivity.getProgressDialog(activity) != null) 
				{
					OnlineMediaPlayActivity.getProgressDialog(activity).dismiss();
					OnlineMediaPlayActivity.setProgressDialog(activity, null);
				}
				
				CommonUtils.showToast(this.activity, "下载完成");
			}
			break;
			
			default:
				break;
        }
    }
}
