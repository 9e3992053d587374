/*
 * Opens GroupManagePage for a group when its title is tapped. It takes the id and name from the
 * DeviceGroup tag that GroupListAdapter.getView set on the view, so it acts the same as tapping
 * the count.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class GroupTitleClickListener implements android.view.View.OnClickListener {
    final GroupListAdapter adapter;

    GroupTitleClickListener(GroupListAdapter adapter0) {
        adapter = adapter0;
    }

    @Override
    public final void onClick(View view) {
        GroupManagePage page = new GroupManagePage((BaseBusinessActivity) adapter.owner.activity);
        page.setGroupInfo(((DeviceGroup) view.getTag()).groupId, ((DeviceGroup) view.getTag()).groupName);
        ((BaseBusinessActivity) adapter.owner.activity).changePage(page, 0);
    }
}
