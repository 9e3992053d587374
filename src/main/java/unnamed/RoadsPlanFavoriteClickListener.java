/*
 * Toggles whether the tapped marker's camera belongs to the saved route. It chooses the action
 * from the Boolean tag that RoadsPlanInfoWindowAdapter puts on the add/remove label after asking
 * the route store. Both branches build a PlaceInfo keyed on route name, mpId (in city) and user
 * name: true deletes that point, and false adds it with more fields. While the marker is still
 * listed, its options get the plain or marked icon, and the map marker is removed and re-added so
 * the new icon shows. The route list is then refreshed and the info window closed.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.RoadsPlanActivity;

import java.util.List;

final class RoadsPlanFavoriteClickListener implements View.OnClickListener {
	final RoadsPlanInfoWindowAdapter owner;
	final Marker marker;
	/**
	 * The video's mpName as found by the info window adapter, or an empty string when no video
	 * matched; it is stored in phone when adding.
	 */
	final String text;

	RoadsPlanFavoriteClickListener(
			RoadsPlanInfoWindowAdapter paramRoadsPlanInfoWindowAdapter,
			Marker paramMarker, String paramString) {
		this.owner = paramRoadsPlanInfoWindowAdapter;
		this.marker = paramMarker;
		this.text = paramString;
	}

	@Override
	public final void onClick(View paramView) {
		// This is -1 once the marker has left roadMarkers. The i >= 0 checks then skip all marker
		// and animation work, but the store is still updated.
		int i = this.owner.activity.roadMarkers.indexOf(this.marker);
		PlaceInfo localPlaceInfo1 = new PlaceInfo();
		localPlaceInfo1.address = RoadsPlanActivity
				.getRouteName(this.owner.activity);
		localPlaceInfo1.city = this.marker.getTitle();
		localPlaceInfo1.name = AppPrefs.getInstance(
				this.owner.activity.getApplicationContext()).getUserName();
		// True means the point is already saved.
		if (((Boolean) paramView.getTag()).booleanValue()) {
			if (i >= 0) {
				// The same index i is used in roadMarkers and roadMarkerOptions, so the two lists
				// must stay in the same order.
				MarkerOptions localMarkerOptions2 = (MarkerOptions) this.owner.activity.roadMarkerOptions
						.get(i);
				localMarkerOptions2
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.icon_video_marke));
				((Marker) this.owner.activity.roadMarkers.get(i)).remove();
				// Removing and inserting at i keeps every later marker at its index.
				this.owner.activity.roadMarkers.remove(i);
				List localList1 = this.owner.activity.roadMarkers;
				AMap localAMap1 = this.owner.activity.map;
				MarkerOptions localMarkerOptions3 = (MarkerOptions) this.owner.activity.roadMarkerOptions
						.get(i);
				Marker localMarker = localAMap1
						.addMarker(localMarkerOptions3);
				localList1.add(i, localMarker);
			}
			RoadsPlanActivity.getRouteStore(this.owner.activity).deletePoint(
					localPlaceInfo1);
		} else {
			if (i >= 0) {
				this.owner.activity.starImage.setVisibility(0);
				// j and k are the centre of the info view. For example, left 100 and right 300
				// give j = 100 + 200 / 2 = 200.
				int j = this.owner.infoView.getLeft()
						+ (this.owner.infoView.getRight() - this.owner.infoView
								.getLeft()) / 2;
				int k = this.owner.infoView.getTop()
						+ (this.owner.infoView.getBottom() - this.owner.infoView
								.getTop()) / 2;
				LogUtil.debug("zzh", "x " + j + " y " + k);
				// The values are offsets from the star image's own position. x stays at j while y
				// runs from k to DisplayUtil.screenHeight, so the star slides straight down for
				// 700 ms.
				Animation localTranslateAnimation = new TranslateAnimation(
						j, j, k, DisplayUtil.screenHeight);
				localTranslateAnimation.setDuration(700L);
				localTranslateAnimation
						.setAnimationListener(new RoadsPlanAnimationListener(
								this));
				this.owner.activity.starImage
						.startAnimation(localTranslateAnimation);
				MarkerOptions localMarkerOptions1 = (MarkerOptions) this.owner.activity.roadMarkerOptions
						.get(i);
				localMarkerOptions1
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.icon_video_marke_ed));
				((Marker) this.owner.activity.roadMarkers.get(i)).remove();
				this.owner.activity.roadMarkers.remove(i);
				List localList2 = this.owner.activity.roadMarkers;
				AMap localAMap2 = this.owner.activity.map;
				MarkerOptions localMarkerOptions4 = (MarkerOptions) this.owner.activity.roadMarkerOptions
						.get(i);
				Marker localMarker = localAMap2
						.addMarker(localMarkerOptions4);
				localList2.add(i, localMarker);
			}
			PlaceInfo localPlaceInfo2 = localPlaceInfo1;
			// zoom takes one more than getLastAddPoint returns for this key; for example, 4 gives
			// 5.
			int m = RoadsPlanActivity.getRouteStore(this.owner.activity)
					.getLastAddPoint(localPlaceInfo1);
			localPlaceInfo2.zoom = (m + 1);
			// phone holds the camera's name, and latitude and longitude hold the marker's
			// position.
			localPlaceInfo1.phone = this.text;
			localPlaceInfo1.latitude = this.marker.getPosition().latitude;
			localPlaceInfo1.longitude = this.marker.getPosition().longitude;
			RoadsPlanActivity.getRouteStore(this.owner.activity).addPoint(
					localPlaceInfo1);
		}
		RoadsPlanActivity.refreshRouteList(this.owner.activity);
		// Closing the window means the next tap rebuilds it, and its label is then read from the
		// updated store.
		this.marker.hideInfoWindow();
	}
}
