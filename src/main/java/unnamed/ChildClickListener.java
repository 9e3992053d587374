/*
 * Handles a tap on a camera row in the grouped list. It reads that row's VideoInfo from the
 * activity's group adapter, clears its selected flag, and moves the map to the marker whose title
 * equals the camera's mpId.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.amap.api.maps.model.MarkerOptions;
import com.ixvelor.android.surfingeyes.TracfficMonitoringActivity;

// 点击分组下的摄像头，地图定位到摄像头
public final class ChildClickListener implements ExpandableListView.OnChildClickListener {
    final TracfficMonitoringActivity activity;

    public ChildClickListener(TracfficMonitoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition,
                                      long id) {
        VideoInfo videoInfo = (VideoInfo) TracfficMonitoringActivity.getGroupAdapter(activity)
                .getChild(groupPosition, childPosition);
        videoInfo.selected = false;
        // Linear search in which the first matching marker wins. If no marker carries that id, the
        // map does not move, yet true is still returned, so the click counts as handled either
        // way.
        for (int i = 0; i < activity.mMarkerOptionsList.size(); i++) {
            if (videoInfo.mpId.equals(((MarkerOptions) activity.mMarkerOptionsList.get(i)).getTitle())) {
                activity.goToMapLocation((MarkerOptions) activity.mMarkerOptionsList.get(i));
                return true;
            }
        }
        return true;
    }
}
