/*
 * Turns a horizontal fling on the calendar into month paging. A leftward swipe of more than 120
 * pixels shows the next month and a rightward one shows the previous month; shorter flings are not
 * consumed.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureFlingListener extends GestureDetector.SimpleOnGestureListener {
	final QueryAlarmPage page;

	GestureFlingListener(QueryAlarmPage _this) {
		this.page = _this;
	}

	@Override
	public final boolean onFling(MotionEvent e1,
			MotionEvent e2, float velocityX, float velocityY) {
		if (e1.getX() - e2.getX() > 120) {
			page.showNextMonth(0);
			return true;
		} else if (e1.getX() - e2.getX() < -120) {
			page.showPreviousMonth(0);
			return true;
		}
		return false;
	}
}
