/*
 * Runs the wheel's scroll animation one message at a time. Each message advances the Scroller,
 * scrolls the wheel by the change since the last step, and re-posts itself with the same what
 * while the scroller runs. When it stops, what 0 leads to justify and any other value to
 * finishScrolling.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.ixvelor.android.surfingeyes.util.TimePicker.WheelView;

/**
 * Wheel scroll animation handler
 */
public final class WheelScrollHandler extends Handler {

    final WheelView wheelView;

    public WheelScrollHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public void handleMessage(Message msg) {
        WheelView.getScroller(wheelView).computeScrollOffset();
        int currY = WheelView.getScroller(wheelView).getCurrY();
        // For example, a last Y of 115 and a current Y of 100 give a delta of 15 passed to
        // doScroll.
        int delta = WheelView.getLastScrollY(wheelView) - currY;
        WheelView.setLastScrollY(wheelView, currY);
        if (delta != 0) {
            WheelView.doScroll(wheelView, delta);
        }

        // scrolling is not finished when it comes to final Y
        // so, finish it manually
        if (Math.abs(currY - WheelView.getScroller(wheelView).getFinalY()) <= 0) {
            // Once the current Y reaches the final Y, the scroller is forced to finish so the
            // re-posting below stops.
            currY = WheelView.getScroller(wheelView).getFinalY();
            WheelView.getScroller(wheelView).forceFinished(true);
        }
        if (!WheelView.getScroller(wheelView).isFinished()) {
            // Re-posting with the same what keeps the justify-or-finish choice for the final step.
            WheelView.getAnimationHandler(wheelView).sendEmptyMessage(msg.what);
        } else if (msg.what == 0) {
            WheelView.justify(wheelView);
        } else {
            wheelView.finishScrolling();
        }
    }
}
