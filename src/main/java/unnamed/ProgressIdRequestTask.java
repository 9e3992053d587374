/*
 * When run, asks the activity's RequestDispatcher for mpListByGroup with the stored mpid, routing
 * progress and the response to that activity through a new ProgressIdCallback.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.TrafficBaseActivity;

public final class ProgressIdRequestTask implements Runnable {

	final TrafficBaseActivity activity;
	final String mpid;

	public ProgressIdRequestTask(TrafficBaseActivity activity, String mpid) {
		this.activity = activity;
		this.mpid = mpid;
	}

	@Override
	public void run() {
		RequestDispatcher appConfig = TrafficBaseActivity.getAppConfig(activity);
		appConfig.mpListByGroup(new ProgressIdCallback(this), mpid);
	}

}
