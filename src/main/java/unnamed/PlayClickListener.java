/*
 * Opens LocalMediaPlayActivity for a view tagged with a CloudFile, passing the file's URL as the
 * play path and a fixed display name. It also logs the file's title.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixvelor.android.surfingeyes.LocalMediaPlayActivity;

public final class PlayClickListener implements OnClickListener {
	private Context context;
	private static PlayClickListener instance;

	public PlayClickListener(Context context) {
		this.context = context;
	}

	private static PlayClickListener getInstance(Context context) {
		// Created on the first call; later calls return it with the first caller's context.
		if (instance == null)
			instance = new PlayClickListener(context);
		return instance;
	}

	@Override
	public final void onClick(View v) {
		if (v.getTag() instanceof CloudFile) {
			CloudFile itemBean = (CloudFile) v.getTag();
			Intent intent = new Intent();
			intent.setClass(context, LocalMediaPlayActivity.class);
			intent.putExtra("local_media_play_filename", "云文件");
			LogUtil.info("hss", "MediaShowPageAdapter---------"+itemBean.title);
			intent.putExtra("local_media_play_path", itemBean.fileUrl);
			// startActivity from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK,
			// which is not added here, so an Activity context is expected.
			context.startActivity(intent);


		}
	}

}
