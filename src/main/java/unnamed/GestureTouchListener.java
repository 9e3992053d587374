/*
 * Forwards every touch on a calendar grid to the page's gesture detector, so flings there page
 * months.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

final class GestureTouchListener implements View.OnTouchListener {
	final QueryAlarmPage page;

	GestureTouchListener(QueryAlarmPage _this) {
		this.page = _this;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return page.gestureDetector.onTouchEvent(event);
	}
}
