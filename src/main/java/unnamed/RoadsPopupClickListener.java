/*
 * On a road-name tap, records the name from the view's tag as the activity's selected road. It
 * then shows the activity's popup at the bottom of the window, using the add-road layout as the
 * parent; gravity 80 is Gravity.BOTTOM.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.RoadsActivity;

public final class RoadsPopupClickListener implements View.OnClickListener {
	final RoadsActivity activity;

	public RoadsPopupClickListener(RoadsActivity paramRoadsActivity) {
		this.activity = paramRoadsActivity;
	}

	@Override
	public final void onClick(View paramView) {
		RoadsActivity.setSelectedRoad(this.activity, (String) paramView.getTag());
		RoadsActivity.getPopupWindow(this.activity).showAtLocation(
				RoadsActivity.getAddRoadLayout(this.activity), 80, 0, 0);
	}
}
