/*
 * Feeds the group popup's list directly from page.groupList and keeps no copy of its own, so
 * calling notifyDataSetChanged after the page replaces the list is enough. Each row shows a group
 * name, turns blue when its groupId matches page.groupId, and carries its group in the tag that
 * GroupItemClickListener reads.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;

/**
 * 分组列表适配器
 *
 */
final class MonitorGroupPopupAdapter extends BaseAdapter {
	/**
	 * 分组依附的页面最外类实例
	 */
	final MobileMonitorPage page;
	/**
	 * 当前依附的上下文
	 */
	Context context;
	
	/**
	 * 构造函数
	 * @param page 分组依附的页面
	 * @param context 设备页面上下文
	 */
	public MonitorGroupPopupAdapter(MobileMonitorPage page, Context context) {
		this.page = page;
		this.context = context;
	}

	/**
	 * 通过索引获取分组
	 * @param position 要获取的分组下标
	 * @return position索引处的分组，分组列表为空时返回null
	 */
	private DeviceGroup getGroup(int position) {
		DeviceGroup result;
		// A null list means no groups have arrived; getCount then returns 0, so no rows are
		// requested.
		if (page.groupList == null) {
			result = null;
		} else {
			result = (DeviceGroup) page.groupList.get(position);
		}
		return result;
	}

	@Override
	public final int getCount() {
		int result;
		if (page.groupList == null) {
			result = 0;
		} else {
			result = page.groupList.size();
		}
		return result;
	}

	@Override
	public final Object getItem(int position) {
		return getGroup(position);
	}

	@Override
	public final long getItemId(int item) {
		return item;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup arg2) {
		MonitorGroupPopupHolder viewHolder;
		// Rows are recycled through the holder kept in the view's tag, so the name view is looked
		// up only once per inflated row.
		if (convertView == null) {
			viewHolder = new MonitorGroupPopupHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.device_list_item, null);
			viewHolder.nameText = (TextView) convertView
					.findViewById(((BaseBusinessActivity)context).changeTheme.getResId("device_name_txt", "id"));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MonitorGroupPopupHolder) convertView.getTag();
		}
		viewHolder.nameText.setTextColor(Color.WHITE);
		// This is overwritten on every bind, so after a redraw it holds the last row bound.
		page.selectedDevice = getGroup(position);
		viewHolder.nameText.setText(page.selectedDevice.groupName);
		// The tag carries the group to GroupItemClickListener, which reads it instead of a
		// position.
		viewHolder.nameText.setTag(page.selectedDevice);
		
		//当前选中的分组显示为蓝色，其余为白色
		if (page.groupId.equals(page.selectedDevice.groupId)) {
			viewHolder.nameText.setTextColor(Color.rgb(34, 126, 224));
		} else {
			viewHolder.nameText.setTextColor(Color.rgb(255, 255, 255));
		}
		// Each bind attaches a new listener, which reads the group from the tag set above rather
		// than from a position.
		viewHolder.nameText.setOnClickListener(new GroupItemClickListener(this));
		return convertView;
	}	
}
