/*
 * A Handler base that holds its activity only through a WeakReference, so a queued message does
 * not keep the activity reachable. Its handleMessage prints each message to standard output, and
 * subclasses call it first.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class WeakActivityHandler extends Handler {
	private final WeakReference activityRef;

	public WeakActivityHandler(Activity activity) {
		activityRef = new WeakReference(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		System.out.println(msg);
		if (activityRef.get() == null) {
		}
	}
}
