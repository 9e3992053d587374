/*
 * Supplies one row per device group for the group selection list, reading the page's groupItems
 * directly instead of keeping its own copy. Rows are recycled through GroupSelectItemHolder tags,
 * and a check icon marks the row whose groupId equals the page's selected group.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.R;

final class GroupSelectListAdapter extends BaseAdapter {
	final GroupSelectPage page;
	Context context;

	public GroupSelectListAdapter(GroupSelectPage page, Context context) {
		this.page = page;
		this.context = context;
	}

	private DeviceGroup getGroupItem(int position) {
		if (this.page.groupItems == null)
			return null;
		return (DeviceGroup) this.page.groupItems.get(position);
	}

	@Override
	public final int getCount() {
		// A null list on the page gives zero rows.
		if (this.page.groupItems == null)
			return 0;
		return this.page.groupItems.size();
	}

	@Override
	public final Object getItem(int position) {
		if (this.page.groupItems == null)
			return null;
		return this.page.groupItems.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		GroupSelectItemHolder viewHolder = null;
		// A new row is inflated and its holder stored as the view's tag only when no recycled view
		// is passed in; otherwise the tag gives the holder back.
		if (convertView == null) {
			viewHolder = new GroupSelectItemHolder(this);
			convertView = LayoutInflater.from(this.page.context).inflate(
					R.layout.device_list_item, null);
			viewHolder.nameTxt = ((TextView) convertView
					.findViewById(R.id.device_name_txt));
			viewHolder.checkIcon = ((ImageView) convertView
					.findViewById(R.id.group_device_check));
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupSelectItemHolder) convertView.getTag();
		}
		// Colour and icon visibility are set on every call, because a recycled row keeps the
		// settings of its previous position.
		viewHolder.nameTxt.setTextColor(Color.BLACK);
		DeviceGroup groupEntity = (DeviceGroup) this.page.groupItems
				.get(position);
		// selectedGroup must be set before rows are drawn, since its groupId is read here.
		if (this.page.selectedGroup.groupId.equals(groupEntity.groupId)) {
			viewHolder.checkIcon.setVisibility(View.VISIBLE);
		} else {
			viewHolder.checkIcon.setVisibility(View.GONE);
		}
		// Example: a group named Home with mpCount 3 shows as "Home  (3)".
		viewHolder.nameTxt.setText(groupEntity.groupName + "  ("
				+ groupEntity.mpCount + ")");
		return convertView;
	}
}
