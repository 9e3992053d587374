/*
 * A TimerTask that logs and then calls the activity's callExitPlayback; it runs on the Timer's own
 * thread, not the UI thread.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.TrafficMonitorMediaPlayActivity;

import java.util.TimerTask;

public final class TrafficPlayAutoExitTask extends TimerTask {

	final TrafficMonitorMediaPlayActivity activity;

	public TrafficPlayAutoExitTask(TrafficMonitorMediaPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		LogUtil.log("zzh", "半分钟自动退出");
		TrafficMonitorMediaPlayActivity.callExitPlayback(activity);
	}

}
