/*
 * Adapter for EditGroupPage's group list. It reads owner.groups on every call instead of keeping
 * its own copy, so it reflects whatever list the page currently holds, such as one set by
 * DismissingCallback. Each row shows the group name and member count. Its title, count and edit
 * views get click listeners that read the row's DeviceGroup from the view tag.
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

final class GroupListAdapter extends BaseAdapter {
    final EditGroupPage owner;
    Context context;

    public GroupListAdapter(EditGroupPage editgrouppage, Context context1) {
        owner = editgrouppage;
        context = context1;
    }

    private DeviceGroup getGroup(int i) {
        // A null list gives null. getCount then reports 0, so no row asks for an item.
        DeviceGroup Device = owner.groups == null ? null : (DeviceGroup) owner.groups.get(i);
        return Device;
    }

    @Override
    public final int getCount() {
        return owner.groups != null ? owner.groups.size() : 0;
    }
    @Override
    public final Object getItem(int i) {
        return getGroup(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup) {
        GroupItemHolder holder = null;
        // A fresh row inflates the layout and keeps its subviews in a holder stored as the view
        // tag. A recycled row takes that holder back.
        if (view == null) {
            holder = new GroupItemHolder(this);
            view = LayoutInflater.from(context).inflate(R.layout.eidt_group_list_item, null);
            holder.titleView = (TextView) view.findViewById(R.id.eidt_group_listview_item_tv);
            holder.countView = (TextView) view.findViewById(R.id.eidt_group_listview_item_count_tv);
            holder.moreButton = (ImageView) view.findViewById(R.id.eidt_group_listview_item_right_more);
            holder.editButton = (ImageView) view.findViewById(R.id.eidt_group_listview_item_right_edit);
            view.setTag(holder);
        } else {
            holder = (GroupItemHolder) view.getTag();
        }
        // owner.selectedGroup is overwritten with each row's group as the row is bound.
        owner.selectedGroup = getGroup(i);
        if (!StringUtils.isEmpty(owner.selectedGroup.groupName)) {
            holder.titleView.setText(owner.selectedGroup.groupName);
        } else {
            holder.titleView.setText("");
        }
        // An mpCount of 3 gives the text "(3)".
        holder.countView.setText("("
                + owner.selectedGroup.mpCount + ")");
        // The tags carry this row's own group, so each listener acts on the row that was tapped,
        // not on whichever row was bound last.
        holder.titleView.setTag(owner.selectedGroup);
        holder.titleView.setOnClickListener(new GroupTitleClickListener(this));
        holder.countView.setTag(owner.selectedGroup);
        holder.countView.setOnClickListener(new GroupCountClickListener(this));
        holder.editButton.setTag(owner.selectedGroup);
        holder.editButton.setOnClickListener(new GroupMoreClickListener(this));
        return view;
    }
}
