package unnamed;

import com.ixvelor.android.surfingeyes.TrafficBaseActivity;

/**
 * Runs the request with no argument through the activity's AppConfig and reports progress back to
 * that same activity.
 */
public final class ProgressRequestTask implements Runnable {

	final TrafficBaseActivity activity;

	public ProgressRequestTask(TrafficBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		AppConfig appConfig = TrafficBaseActivity.getAppConfig(activity);
		appConfig.execute(new ProgressCallback(this));
	}

}
