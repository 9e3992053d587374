/*
 * Handles taps on a group row of the traffic-monitoring list. It records the tapped position,
 * starts loading the group's cameras only while the group is collapsed, then toggles and selects
 * it.
 */
package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.ixvelor.android.surfingeyes.TracfficMonitoringActivity;

// 点击分组，加载分组里面的摄像头列表
public final class TrafficGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final TracfficMonitoringActivity activity;

    public TrafficGroupClickListener(TracfficMonitoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        LogUtil.debug("dbg", "1");
        DeviceGroup deviceGroup = (DeviceGroup) TracfficMonitoringActivity.getGroupAdapter(activity)
                .getGroup(groupPosition);
        TracfficMonitoringActivity.setSelectedGroupPosition(activity, groupPosition);
        // 分组未展开时加载该分组
        if (!TracfficMonitoringActivity.getGroupListView(activity).isGroupExpanded(groupPosition)) {
            LogUtil.debug("dbg", "2");
            activity.startCityLoad(deviceGroup.groupId);
            // Collapsing a group skips both the load and this flag.
            TracfficMonitoringActivity.markGroupLoading(activity, true);
        }
        TracfficMonitoringActivity.toggleGroupAt(activity, groupPosition);
        TracfficMonitoringActivity.selectGroupAt(activity, groupPosition);
        // Returning true marks the click as handled, so ExpandableListView does not expand or
        // collapse the group itself; toggleGroupAt does that instead.
        return true;
    }
}
