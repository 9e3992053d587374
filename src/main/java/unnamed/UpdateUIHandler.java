package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The host activity's updateUIHandler: each message posted to it, from any thread, reaches the
 * page on screen as handleMessage(what, data) on the main thread.
 */
public class UpdateUIHandler extends Handler {

	private final ActivityContext activity;

	public UpdateUIHandler(ActivityContext activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		BasePage page = activity.curPage;
		if (page != null) {
			page.handleMessage(msg.what, msg.getData());
		}
	}
}
