/*
 * Draws GroupManagePage's groupMps directly, so replacing the page's list and calling
 * notifyDataSetChanged is all a reload needs; a null list counts as 0 rows. Rows are recycled
 * through a GroupViewHolder kept in the view tag, and the delete icon follows the page's editMode
 * on each redraw.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.R;

final class GroupMemberListAdapter extends BaseAdapter {
	Context context;
	final GroupManagePage page;

	public GroupMemberListAdapter(GroupManagePage page, Context context) {
		this.page = page;
		this.context = context;
	}

	private VideoInfo getItemAt(int position) {
		return page.groupMps == null ? null
				: (VideoInfo) page.groupMps.get(position);
	}

	@Override
	public final int getCount() {
		return page.groupMps == null ? 0 : page.groupMps.size();
	}

	@Override
	public final Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public final long getItemId(int id) {
		return id;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		GroupViewHolder holds;
		// A new row inflates the layout once and hides the more arrow. A recycled row reuses the
		// holder from its tag.
		if (convertView == null) {
			holds = new GroupViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.eidt_group_list_item, null);

			holds.nameView = (TextView) convertView
					.findViewById(R.id.eidt_group_listview_item_tv);
			holds.countView = (TextView) convertView
					.findViewById(R.id.eidt_group_listview_item_count_tv);
			holds.moreView = (ImageView) convertView
					.findViewById(R.id.eidt_group_listview_item_right_more);
			holds.moreView.setVisibility(View.GONE);
			holds.editView = (ImageView) convertView
					.findViewById(R.id.eidt_group_listview_item_right_edit);

			convertView.setTag(holds);
		} else {
			holds = (GroupViewHolder) convertView.getTag();
		}
		// The icon state is set on every call, not only on inflate, because a recycled row may
		// still show the previous mode.
		holds.editView.setImageResource(R.drawable.delete);
		if (page.editMode) {
			holds.editView.setVisibility(View.VISIBLE);
		} else {
			holds.editView.setVisibility(View.GONE);
		}

		VideoInfo application = getItemAt(position);
		holds.nameView.setText(application.mpName);
		holds.nameView.setTag(application);

		return convertView;
	}
}
