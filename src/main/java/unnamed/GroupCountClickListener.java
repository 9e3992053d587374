/*
 * Opens GroupManagePage for the group whose count was tapped. The DeviceGroup comes from the view
 * tag set in GroupListAdapter.getView, so the id and name match the tapped row.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class GroupCountClickListener implements android.view.View.OnClickListener {
    final GroupListAdapter adapter;

    GroupCountClickListener(GroupListAdapter adapter0) {
        adapter = adapter0;
    }

    @Override
    public final void onClick(View view) {
        GroupManagePage page = new GroupManagePage(
                (BaseBusinessActivity) adapter.owner.activity);
        page.setGroupInfo(((DeviceGroup) view.getTag()).groupId, ((DeviceGroup) view.getTag()).groupName);
        ((BaseBusinessActivity) adapter.owner.activity).changePage(page, 0);
    }
}
