/*
 * Applies results posted to the plan screen, chosen by message code. Code 45 hands the activity's
 * groups to the roads adapter, and 46 only redraws that list. Code 81 turns search results into
 * map markers, 82 shows them in a popup list, and 83 shows a not-found toast. Any other code does
 * nothing beyond the base class's logging.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.RoadsPlanActivity;

import java.util.List;

public final class RoadsPlanHandler extends WeakActivityHandler {
	final RoadsPlanActivity activity;

	public RoadsPlanHandler(RoadsPlanActivity paramRoadsPlanActivity,
			Activity paramActivity) {
		super(paramActivity);
		this.activity = paramRoadsPlanActivity;
	}

	@Override
	public final void handleMessage(Message paramMessage) {
		super.handleMessage(paramMessage);
		switch (paramMessage.what) {
		case 45:
			RoadsPlanActivity.getRoadsAdapter(this.activity).setGroups(
					RoadsPlanActivity.getGroups(this.activity));
			RoadsPlanActivity.getRoadsAdapter(this.activity)
					.notifyDataSetChanged();
			break;
		case 46:
			RoadsPlanActivity.getRoadsAdapter(this.activity)
					.notifyDataSetChanged();
			break;
		case 81:
			// With no results, it returns before clearing, so the markers shown earlier stay.
			if ((this.activity.searchResults == null)
					|| (this.activity.searchResults.size() <= 0))
				return;
			// Rebuilt on each message, and only online videos get an option. roadMarkerOptions can
			// therefore be shorter than searchResults, and their indexes need not line up.
			this.activity.roadMarkerOptions.clear();
			for (VideoInfo localVideoInfo : (List<VideoInfo>) this.activity.searchResults) {
				if (!localVideoInfo.onlineFlag)
					continue;
				MarkerOptions localMarkerOptions = new MarkerOptions();
				// Coordinates arrive as strings. A value that cannot be parsed throws
				// NumberFormatException and ends the loop.
				LatLng localLatLng = new LatLng(Double
						.parseDouble(localVideoInfo.latitude), Double
						.parseDouble(localVideoInfo.longitude));
				localMarkerOptions.position(localLatLng);
				// The mpId stored as the title is what the child-click listener and the info
				// window match on.
				localMarkerOptions.title(localVideoInfo.mpId);
				localMarkerOptions
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.icon_video_marke));
				this.activity.roadMarkerOptions.add(localMarkerOptions);
			}
			RoadsPlanActivity.showMarkers(this.activity,
					this.activity.roadMarkerOptions);
			return;
		case 82:
			if ((this.activity.searchResults != null)
					&& (this.activity.searchResults.size() > 0)) {
				// The dialog is dismissed in both branches, and the field is nulled so a later
				// message does not dismiss it again.
				if (this.activity.progressDialog != null) {
					this.activity.progressDialog.dismiss();
					this.activity.progressDialog = null;
				}
				RoadsPlanActivity.getPopupWindow(this.activity)
						.setAnimationStyle(R.anim.activity_push_right_in);
				// Drops the popup below searchLayout, shifted right by two fifths of the screen
				// width; for example, 1080 px gives 432.
				RoadsPlanActivity.getPopupWindow(this.activity).showAsDropDown(
						this.activity.searchLayout,
						DisplayUtil.screenWidth * 2 / 5, 0);
				RoadsPlanActivity.getSearchAdapter(this.activity).setItems(
						this.activity.searchResults);
				RoadsPlanActivity.getSearchAdapter(this.activity)
						.notifyDataSetChanged();
				// Swaps the grouped list (GONE) for the search-result list (VISIBLE).
				RoadsPlanActivity.getExpandableList(this.activity)
						.setVisibility(8);
				RoadsPlanActivity.getSearchResultList(this.activity)
						.setVisibility(0);
				return;
			} else {
				if (this.activity.progressDialog != null) {
					this.activity.progressDialog.dismiss();
					this.activity.progressDialog = null;
				}
				return;
			}
		case 83:
			CommonUtils.showToast(this.activity, "找不到该地点");
			return;
		}
	}
}
