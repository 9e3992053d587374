/*
 * Timer tick that stops playback when the activity's idle count is still zero since the previous
 * tick, and otherwise resets the count to zero. Something else must raise the count between ticks
 * to keep playback going.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;

import java.util.TimerTask;

public final class AutoExitTask extends TimerTask
{
    final MonitorMediaPlayBackActivity activity;

    public AutoExitTask(MonitorMediaPlayBackActivity owner)
    {
        super();
        activity = owner;
    }

    @Override
    public final void run()
    {
        if (MonitorMediaPlayBackActivity.getIdleCount(activity) == 0)
        {
            LogUtil.log("zzh", "15\u79d2\u81ea\u52a8\u9000\u51fa");
            // Stopping is skipped when nothing is playing; the count stays zero, so every later
            // tick checks again.
            if (MonitorMediaPlayBackActivity.isPlayingFlag(activity))
            {
                MonitorMediaPlayBackActivity.stopPlayback(activity);
            }
        }
        else
        {
            LogUtil.log("zzh", "15\u79d2\u68c0\u6d4b\u91cd\u7f6e  count=" + MonitorMediaPlayBackActivity.getIdleCount(activity));
            MonitorMediaPlayBackActivity.resetIdleCount(activity, 0);
        }
    }
}
