/*
 * Stores the tapped row's group as the page's currentGroup, then opens the page's popup at the
 * bottom of the window.
 */
package unnamed;

import android.view.View;

final class GroupMoreClickListener implements android.view.View.OnClickListener {
    final GroupListAdapter adapter;

    GroupMoreClickListener(GroupListAdapter adapter0) {
        adapter = adapter0;
    }

    @Override
    public final void onClick(View view) {
        adapter.owner.currentGroup = (DeviceGroup) view.getTag();
        // 80 is Gravity.BOTTOM.
        adapter.owner.morePopup.showAtLocation(adapter.owner.addGroupLayout, 80, 0, 0);
    }
}
