/*
 * Drives the traffic-monitoring screen from messages. It refreshes the camera group list, rebuilds
 * the map markers from search results, and shows or hides the search popup and the lists. It also
 * shows a toast when a place is not found. The marker list it fills is the one ChildClickListener
 * searches by mpId.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.TracfficMonitoringActivity;

import java.util.List;

// 消息传递
public final class TrafficMonitorHandler extends ActivityHandler {
    final TracfficMonitoringActivity activity;

    /**
     * Only activity1 is held weakly by the base class; the monitoring activity is kept in a strong
     * field.
     */
    public TrafficMonitorHandler(TracfficMonitoringActivity activity, Activity activity1) {
        super(activity1);
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Runs the base handling first, which prints the message.
        super.handleMessage(msg);
        switch (msg.what) {
            case 0x2d:  // 设置分组列表并刷新
                TracfficMonitoringActivity.getGroupAdapter(activity)
                        .setGroups(TracfficMonitoringActivity.getGroupList(activity));
                TracfficMonitoringActivity.getGroupAdapter(activity).notifyDataSetChanged();
                break;
            case 0x2e:  // 刷新控件
                TracfficMonitoringActivity.getGroupAdapter(activity).notifyDataSetChanged();
                break;
            case 0x51: // 在地图上显示搜索结果的标记
                if (activity.mSearchInfoList != null && activity.mSearchInfoList.size() > 0) {
                    // Cleared before rebuilding, so markers from an earlier search do not stay on
                    // the map.
                    activity.mMarkerOptionsList.clear();
                    for (VideoInfo videoInfo : (List<VideoInfo>) activity.mSearchInfoList) {
                        // Cameras that are offline get no marker.
                        if (videoInfo.onlineFlag) {
                            MarkerOptions markerOpt = new MarkerOptions();
                            // Coordinates arrive as strings; a value that is not numeric throws
                            // NumberFormatException and ends the loop.
                            markerOpt.position(new LatLng(Double.parseDouble(videoInfo.latitude),
                                    Double.parseDouble(videoInfo.longitude)));
                            // The title is the camera id, which InfoWindowAdapter and
                            // ChildClickListener use to find the camera again.
                            markerOpt.title(videoInfo.mpId);
                            markerOpt.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_video_marke));
                            activity.mMarkerOptionsList.add(markerOpt);
                        }
                    }
                    TracfficMonitoringActivity.showMarkersOnMap(activity, activity.mMarkerOptionsList);
                }
                break;
            case 0x52:  // 填充地点搜索列表
                if (activity.mSearchInfoList != null && activity.mSearchInfoList.size() > 0) {
                    if (activity.progressDialog != null) {
                        activity.progressDialog.dismiss();
                        activity.progressDialog = null;
                    }
                    // 弹出地点搜索列表
                    TracfficMonitoringActivity.getPopupWindow(activity).setAnimationStyle(R.anim.activity_push_right_in);
                    TracfficMonitoringActivity.getPopupWindow(activity).showAsDropDown(activity.searchLayout,
                            DisplayUtil.screenWidth * 2 / 5, 0);
                    TracfficMonitoringActivity.getSearchAdapter(activity).setItems(activity.mSearchInfoList);
                    TracfficMonitoringActivity.getSearchAdapter(activity).notifyDataSetChanged();
                    // The group list is swapped out for the search results, so only one of them is
                    // visible.
                    TracfficMonitoringActivity.getGroupListView(activity).setVisibility(View.GONE);
                    TracfficMonitoringActivity.getSearchResultList(activity).setVisibility(View.VISIBLE);
                } else {
                    if (activity.progressDialog != null) {
                        activity.progressDialog.dismiss();
                        activity.progressDialog = null;
                    }
                }
                break;
            case 0x53:  // 查找不到该地点
                CommonUtils.showToast(activity, "找不到该地点");
                break;
        }
    }
}
