package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.RoadsPlanActivity;

/**
 * Starts the activity's media player for the mpId that the info window stored as the title text's
 * tag.
 */
final class RoadsPlanTitleClickListener implements View.OnClickListener {
	final RoadsPlanInfoWindowAdapter owner;

	RoadsPlanTitleClickListener(RoadsPlanInfoWindowAdapter paramRoadsPlanInfoWindowAdapter) {
		this.owner = paramRoadsPlanInfoWindowAdapter;
	}

	@Override
	public final void onClick(View paramView) {
		RoadsPlanActivity.startMediaPlayer(this.owner.activity,
				(String) paramView.getTag());
	}
}
