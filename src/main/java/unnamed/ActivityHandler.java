/*
 * Wraps a Handler around a weak reference to an Activity. Each message is printed to standard
 * output, and the subclasses call this method first.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class ActivityHandler extends Handler {
    /**
     * Held weakly so that messages still queued on this handler do not keep the activity from
     * being garbage collected.
     */
    private final WeakReference activityRef;

    public ActivityHandler(Activity paramActivity) {
        activityRef = new WeakReference(paramActivity);
    }

    @Override
    public void handleMessage(Message message) {
        System.out.println(message);
        if (activityRef.get() == null) {
        }
    }
}
