/*
 * Timer tick that, unless the activity reports playback stopped, sends message 116 and then 115 to
 * the activity's mHandler.
 */
package unnamed;

import android.os.Handler;

import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;

import java.util.TimerTask;

public final class StatusPollTask extends TimerTask
{
    final MonitorMediaPlayBackActivity activity;

    public StatusPollTask(MonitorMediaPlayBackActivity owner)
    {
        super();
        activity = owner;
    }

    @Override
    public final void run()
    {
        if (MonitorMediaPlayBackActivity.isStopped(activity))
        {
            return;
        }
        Handler handler = activity.mHandler;
        handler.sendEmptyMessage(116);
        // mHandler is read again before the second send, so a handler replaced in between receives
        // 115.
        handler = activity.mHandler;
        handler.sendEmptyMessage(115);
    }
}
