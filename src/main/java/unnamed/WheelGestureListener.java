/*
 * Turns touch gestures on a WheelView into scrolling. A drag moves the wheel directly, a fling
 * starts the wheel's Scroller and posts message 0 to drive the animation, and a touch during
 * scrolling stops it. All state lives in the WheelView and is read and written through its static
 * accessors.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ixvelor.android.surfingeyes.util.TimePicker.WheelView;

/**
 * Wheel scrolling gesture listener
 */
public final class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

    final WheelView wheelView;

    public WheelGestureListener(WheelView wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The down event is consumed only while the wheel is scrolling; stopping the scroller and
        // dropping queued messages halts the wheel under the finger.
        if (WheelView.isScrollingPerformed(wheelView)) {
            WheelView.getScroller(wheelView).forceFinished(true);
            WheelView.clearMessages(wheelView);
            return true;
        }
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // The fling starts from the absolute position; for example, item 3 with height 40 and
        // offset -5 gives 115.
        WheelView.setLastScrollY(wheelView, WheelView.getCurrentItem(wheelView) * WheelView.getItemHeight(wheelView) + WheelView.getScrollingOffset(wheelView));

        // A non-cyclic wheel is bounded by 0 and count times height, while a cyclic one gets
        // ±Integer.MAX_VALUE.
        int maxY = wheelView.isCyclic ? Integer.MAX_VALUE
                : WheelView.getAdapter(wheelView).getItemsCount() * WheelView.getItemHeight(wheelView);
        int minY = wheelView.isCyclic ? -maxY : 0;

        WheelView.getScroller(wheelView).fling(0, WheelView.getLastScrollY(wheelView), 0, (int) -velocityY / 2, 0, 0, minY, maxY);
        // Message 0 makes the handler justify the wheel once the fling ends.
        WheelView.setNextMessage(wheelView, 0);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        WheelView.startScrolling(wheelView);
        // distanceY is the previous position minus the current one, so it is negated to scroll
        // with the finger.
        WheelView.doScroll(wheelView, (int) -distanceY);
        return true;
    }
}
