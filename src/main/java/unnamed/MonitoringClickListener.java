package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;
import com.ixvelor.android.surfingeyes.R;

/**
 * Opens playback for a tagged VideoInfo; the context must be a BaseBusinessActivity.
 */
public final class MonitoringClickListener implements OnClickListener {
	private Context context;
	private static MonitoringClickListener instance;
	public MonitoringClickListener(Context context){
		this.context = context;
	}
	private static MonitoringClickListener getInstance(Context context){
		if(instance==null)
			instance = new MonitoringClickListener(context);
		return instance;
	}
	@Override
	public final void onClick(View v) {
		// Clicks on views with any other tag are ignored.
		if(v.getTag() instanceof VideoInfo){
			VideoInfo item = (VideoInfo)v.getTag();
			if(NetworkUtil.isNetworkAvailable(context)){
				Intent intent = new Intent();
				intent.setClass(context,
						MonitorMediaPlayBackActivity.class);
				MonitorMediaPlayBackActivity.setbActivity((BaseBusinessActivity) context);
				intent.putExtra("monitor_media_play", item);
				((BaseBusinessActivity) context).startActivityForResult(intent,
						0);

				// The player's one-tap menu latch is let go only after a launch; without a
				// network, only a toast shows.
				AppState.clickEnabled = true;
			}else{
				CommonUtils.showLongToast(context,R.string.comm_not_net);
			}
		}
	}

}
