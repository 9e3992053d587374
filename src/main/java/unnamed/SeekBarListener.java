/*
 * Pauses playback when the user starts dragging the seek bar and seeks to the bar's position on
 * release; progress changes while dragging do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import com.ixvelor.android.surfingeyes.OnlineMediaPlayActivity;
import com.ixvelor.android.surfingeyes.R;

/**
 * 媒体拖动播放条的拖动事件侦听
 *
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	final OnlineMediaPlayActivity activity;
 
    public SeekBarListener(OnlineMediaPlayActivity activity)
    {
		this.activity = activity;
	}

    @Override
	public final void onStartTrackingTouch(SeekBar bar)
	{
		// The dragging flag makes repeated touch starts pause only once; it is not cleared in this
		// listener.
		if (!OnlineMediaPlayActivity.isDragging(activity))
		{
			int pauseAction = activity.VideoPause();
			OnlineMediaPlayActivity.getPauseHandler(activity).sendEmptyMessage(pauseAction);						
			OnlineMediaPlayActivity.setDragging(activity, true);
			
			OnlineMediaPlayActivity.getPlayButton(activity).setImageResource(R.drawable.local_play_btn);
			OnlineMediaPlayActivity.getPlayButton(activity).setTag("play");
		}
	}
    
	@Override
	public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {}

	@Override
	public final void onStopTrackingTouch(SeekBar bar)
	{
		OnlineMediaPlayActivity.setSeekTarget(activity, bar.getProgress());
		// The int returned by VideoSeek is sent as the message code, and the pending-seek flag is
		// set only after it is queued.
		int seekAction = activity.VideoSeek(OnlineMediaPlayActivity.getSeekTarget(activity));
        OnlineMediaPlayActivity.getSeekHandler(activity).sendEmptyMessage(seekAction);
        OnlineMediaPlayActivity.setPendingSeek(activity, true);
	}
}
