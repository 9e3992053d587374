package unnamed;

import com.ixvelor.android.surfingeyes.TrafficBaseActivity;

/**
 * Runs the request with no argument through the activity's RequestDispatcher and reports progress back to
 * that same activity.
 */
public final class ProgressRequestTask implements Runnable {

	final TrafficBaseActivity activity;

	public ProgressRequestTask(TrafficBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		RequestDispatcher appConfig = TrafficBaseActivity.getAppConfig(activity);
		appConfig.groupList(new ProgressCallback(this));
	}

}
