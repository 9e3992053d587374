/*
 * Handles a tap on a group row in the group popup by switching the monitor page to that group and
 * requesting that group's devices, with the page passed as the callback.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * 分组列表项的点击事件监听器
 *
 */
final class GroupItemClickListener implements View.OnClickListener {

	/**
	 * 当前依附的分组设备列表适配器实例
	 */
	final MonitorGroupPopupAdapter adapter;

	GroupItemClickListener(MonitorGroupPopupAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		if (adapter.page.groupPopup != null && adapter.page.groupPopup.isShowing()) {
			adapter.page.groupPopup.dismiss();
		}
		// 如果点击的，不是所有设备组。
		DeviceGroup group =  (DeviceGroup) view.getTag();
		CommonUtils.sendProgressMessage(adapter.page.context, true);
		adapter.page.allDeviceText.setTextColor(Color.rgb(255, 255, 255));
		adapter.page.centerText.setText(group.groupName);
		// groupId is set before the request because the page's later refresh and load-more both
		// branch on it.
		adapter.page.groupId = group.groupId;
		//请求数据刷新
		((BaseBusinessActivity)adapter.page.context).getMpListByGroupIdUIAction.execute(adapter.page.groupId, adapter.page);
		}
	}
