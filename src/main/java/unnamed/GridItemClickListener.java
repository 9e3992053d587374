/*
 * Opens MonitorMediaPlayActivity for the VideoInfo stored in the tapped grid title's tag, passing
 * it as the monitor_media_play extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvelor.android.surfingeyes.MonitorMediaPlayActivity;
import com.ixvelor.android.surfingeyes.R;

final class GridItemClickListener implements View.OnClickListener {
	final ExperienceGridAdapter adapter;
	
	GridItemClickListener(final ExperienceGridAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(final View view) {
		final VideoInfo videoInfo = (VideoInfo)view.getTag();
		// The clicked flag is set before any check, so it is set even when the tap ends in a
		// toast.
		videoInfo.clicked = true;
		// No network gives comm_not_net, an offline device gives device_offline, and only an
		// online device with a network opens the player.
		if (NetworkUtil.isNetworkAvailable(this.adapter.activity)) {
			if (videoInfo.onlineFlag) {
				final Intent intent = new Intent();
				intent.setClass(this.adapter.activity, MonitorMediaPlayActivity.class);
				intent.putExtra("monitor_media_play", videoInfo);
				this.adapter.activity.startActivity(intent);
			}
			else {
				CommonUtils.showLongToast(this.adapter.activity, this.adapter.activity.getResources().getString(R.string.device_offline));
			}
		}
		else {
			CommonUtils.showLongToast(this.adapter.activity, R.string.comm_not_net);
		}
	}
}
