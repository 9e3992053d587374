/*
 * Removes the place behind a row's delete icon from the route store. It then restores the default
 * icon on that place's map marker and refreshes the route list.
 */
package unnamed;

import android.view.View;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.RoadsPlanActivity;

final class RoadsDeleteClickListener 
	implements View.OnClickListener
{
	final RoadsListAdapter owner;
	
	RoadsDeleteClickListener(RoadsListAdapter roadslistadapter)
	{
		super();
		owner = roadslistadapter;
	}
	
    @Override 
	public final void onClick(View v)
	{
		PlaceInfo placeInfo = (PlaceInfo) v.getTag();
		RoadsPlanActivity.getRouteStore(owner.activity).deletePoint((PlaceInfo) v.getTag());
		// Restore the default icon on the marker that belongs to the removed point
		int i = 0;
		while (i < owner.activity.roadMarkers.size()) {
			// Markers are matched by title against the place's city, and only the first match is
			// changed.
			if (placeInfo.city.equals(((Marker) owner.activity.roadMarkers.get(i)).getTitle())) {
				((MarkerOptions) owner.activity.roadMarkerOptions.get(i)).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_video_marke));
				((Marker) owner.activity.roadMarkers.get(i)).remove();
				// The marker is rebuilt from its updated options and put back at the same index,
				// keeping roadMarkers index-aligned with roadMarkerOptions.
				owner.activity.roadMarkers.remove(i);
				owner.activity.roadMarkers.add(i, owner.activity.map.addMarker((MarkerOptions) owner.activity.roadMarkerOptions.get(i)));
				break;
			}
			i++;
		}
		RoadsPlanActivity.refreshRouteList(owner.activity);
	}
}
