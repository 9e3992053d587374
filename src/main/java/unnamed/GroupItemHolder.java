/*
 * Holds one group row's subviews, so GroupListAdapter looks them up once per inflated row and
 * reuses them when the row is recycled.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class GroupItemHolder {
    public TextView titleView;
    public TextView countView;
    public ImageView moreButton;
    public ImageView editButton;
    final GroupListAdapter adapter;

    GroupItemHolder(GroupListAdapter adapter0) {
        adapter = adapter0;
    }
}
