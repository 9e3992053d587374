package unnamed;

import java.util.TimerTask;

import com.ixvelor.android.surfingeyes.CloudMediaPlayActivity;

/**
 * The cloud player's 15-second check: no frame since the last check stops a playing stream;
 * otherwise the frame count starts again from 0.
 */
public final class RefreshTask extends TimerTask {
	final CloudMediaPlayActivity activity;

	public RefreshTask(CloudMediaPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (CloudMediaPlayActivity.getFrameCount(activity) == 0) {
			LogUtil.d("zzh", "15秒自动退出");
			if (CloudMediaPlayActivity.isPlaying(activity)) {
				CloudMediaPlayActivity.requestExit(activity);
			}
		} else {
			CloudMediaPlayActivity.resetFrameCount(activity, 0);
		}
	}
}
