/*
 * Turns a click on a view tagged with a CloudFile into a message for the activity's
 * updateUIHandler. The message carries the file's id under "fileId" with what code 1002020. The
 * file's id and content are also logged.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public final class DeleteClickListener implements OnClickListener {
	private Context context;
	private static DeleteClickListener instance;
	public DeleteClickListener(Context context){
		this.context = context;
	}
	private static DeleteClickListener getInstance(Context context){
		// The first caller's context is kept; later calls return that same instance whatever
		// context they pass.
		if(instance==null)
			instance = new DeleteClickListener(context);
		return instance;
	}
	@Override
	public final void onClick(View v) {
		// Only CloudFile tags trigger this; the context must be a BaseBusinessActivity.
		if(v.getTag() instanceof CloudFile){
			CloudFile itemBean = (CloudFile)v.getTag();
			
			// Message.obtain takes a message from the shared pool; the handler receives it later
			// on its own looper, not inside this click.
			Message msg = Message.obtain();
			Bundle data  = new Bundle();
			data.putString("fileId", itemBean.fileId);
			msg.what = 1002020;
			msg.setData(data);
			((BaseBusinessActivity)context).updateUIHandler.sendMessage(msg);
			LogUtil.info("test", "itemBean.fileId------>"+itemBean.fileId);
			LogUtil.info("test", "itemBean.content------>"+itemBean.content);
		}
	}

}
