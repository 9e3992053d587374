/*
 * Stops and releases playback if the frame counter is still 0 when the task runs; otherwise it
 * resets the counter to 0, so the next run checks a fresh interval. For example, a count of 30 is
 * reset, and if it is still zero at the next run, playback stops.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.MonitorMediaPlayActivity;

import java.util.TimerTask;

public final class MonitorMediaTimerTask extends TimerTask {
    final MonitorMediaPlayActivity activity;

    public MonitorMediaTimerTask(MonitorMediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (MonitorMediaPlayActivity.getFrameCounter(activity) == 0) {
            LogUtil.log("zzh", "15秒自动退出");
            if (MonitorMediaPlayActivity.isPlaying(activity)) {
                MonitorMediaPlayActivity.accessStopPlayAndRelease(activity);
            }
        } else {
            LogUtil.log("zzh", "15秒检测重置  count=" + MonitorMediaPlayActivity.getFrameCounter(activity));
            MonitorMediaPlayActivity.resetFrameCounter(activity, 0);
        }
    }
}
