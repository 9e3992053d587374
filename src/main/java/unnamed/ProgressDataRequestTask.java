/*
 * When run, gets the activity's RequestDispatcher and issues mpMapList with the stored
 * LocationQuery; a new ProgressDataCallback sends progress and the result back to the same
 * activity.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.TrafficBaseActivity;

public final class ProgressDataRequestTask implements Runnable {

	final TrafficBaseActivity activity;
	final LocationQuery request;

	public ProgressDataRequestTask(TrafficBaseActivity activity, LocationQuery request) {
		this.activity = activity;
		this.request = request;
	}

	@Override
	public void run() {
		RequestDispatcher appConfig = TrafficBaseActivity.getAppConfig(activity);
		appConfig.mpMapList(new ProgressDataCallback(this), request);
	}

}
