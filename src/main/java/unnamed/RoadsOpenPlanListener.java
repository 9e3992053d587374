/*
 * Opens RoadsPlanActivity for the clicked road. The road name is read from the clicked view's tag
 * and sent under the "name" extra, so the tag must be a String or the cast throws.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvelor.android.surfingeyes.RoadsActivity;
import com.ixvelor.android.surfingeyes.RoadsPlanActivity;

public final class RoadsOpenPlanListener implements View.OnClickListener {
	final RoadsActivity activity;

	public RoadsOpenPlanListener(RoadsActivity paramRoadsActivity) {
		this.activity = paramRoadsActivity;
	}

	@Override
	public final void onClick(View paramView) {
		Intent localIntent = new Intent();
		localIntent.putExtra("name", (String) paramView.getTag());
		localIntent.setClass(this.activity, RoadsPlanActivity.class);
		this.activity.startActivity(localIntent);
	}
}
