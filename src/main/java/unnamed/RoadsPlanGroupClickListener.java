/*
 * Handles a tap on a group header in the plan screen's expandable list. It records the group as
 * selected and, if the group is closed, starts loading its cameras by groupId. It then toggles and
 * selects the group through the activity. Returning true stops the list's own expand handling, so
 * toggleGroup alone opens or closes the group.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.ixvelor.android.surfingeyes.RoadsPlanActivity;

public final class RoadsPlanGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final RoadsPlanActivity activity;

    public RoadsPlanGroupClickListener(RoadsPlanActivity paramRoadsPlanActivity) {
        this.activity = paramRoadsPlanActivity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView paramExpandableListView,
                                      View paramView, int paramInt, long paramLong) {
        LogUtil.debug("zzh", "1");
        DeviceGroup localDeviceGroup = (DeviceGroup) RoadsPlanActivity
                .getRoadsAdapter(this.activity).getGroup(paramInt);
        RoadsPlanActivity.setSelectedGroup(this.activity, paramInt);
        // Checked before toggling, so the group's cameras are requested only when the group is about to open,
        // not when it closes.
        if (!RoadsPlanActivity.getExpandableList(this.activity).isGroupExpanded(
                paramInt)) {
            LogUtil.debug("zzh", "2");
            this.activity.startCityLoad(localDeviceGroup.groupId);
            RoadsPlanActivity.setLoadingRoads(this.activity, true);
        }
        RoadsPlanActivity.toggleGroup(this.activity, paramInt);
        RoadsPlanActivity.selectGroupAt(this.activity, paramInt);
        return true;
    }
}
