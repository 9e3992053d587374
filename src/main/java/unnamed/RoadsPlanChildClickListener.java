/*
 * Handles a tap on a camera row in the plan screen's expandable list. It takes that row's
 * VideoInfo from the adapter, clears its selected flag, and focuses the map on the first marker
 * option whose title equals the video's mpId. Returning true marks the click as handled.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.amap.api.maps.model.MarkerOptions;
import com.ixvelor.android.surfingeyes.RoadsPlanActivity;

public final class RoadsPlanChildClickListener implements ExpandableListView.OnChildClickListener {
    final RoadsPlanActivity activity;

    public RoadsPlanChildClickListener(RoadsPlanActivity paramRoadsPlanActivity) {
        this.activity = paramRoadsPlanActivity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView paramExpandableListView,
                                      View paramView, int paramInt1, int paramInt2, long paramLong) {
        VideoInfo localVideoInfo = (VideoInfo) RoadsPlanActivity
                .getRoadsAdapter(this.activity).getChild(paramInt1, paramInt2);
        localVideoInfo.selected = false;
        // Marker titles hold mpId values, as set by RoadsPlanHandler, and offline videos get no
        // option. When nothing matches, the loop ends without focusing.
        for (int i = 0; i < this.activity.roadMarkerOptions.size(); i++)
            if (localVideoInfo.mpId.equals(((MarkerOptions) this.activity.roadMarkerOptions
                    .get(i)).getTitle())) {
                this.activity
                        .focusMarker((MarkerOptions) this.activity.roadMarkerOptions.get(i));
                break;
            }
        return true;
    }
}
