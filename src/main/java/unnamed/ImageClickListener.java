/*
 * Sends the fileUrl of a CloudFile-tagged view to the activity's updateUIHandler as a message with
 * what code 1002010. Views with other tags are ignored.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public final class ImageClickListener implements OnClickListener {

	private Context context;
	private static ImageClickListener instance;

	public ImageClickListener(Context context) {
		this.context = context;
	}

	private static ImageClickListener getInstance(Context context) {
		// Created on the first call; later calls return it with the first caller's context.
		if (instance == null)
			instance = new ImageClickListener(context);
		return instance;
	}

	@Override
	public final void onClick(View v) {
		// A null tag fails instanceof, so untagged views do nothing as well.
		if (v.getTag() instanceof CloudFile) {
			CloudFile item = (CloudFile) v.getTag();
			Message msg = Message.obtain();
			Bundle data = new Bundle();
			data.putString("fileUrl", item.fileUrl);
			msg.what = 1002010;
			msg.setData(data);
			((BaseBusinessActivity) context).updateUIHandler.sendMessage(msg);
		}
	}
}
