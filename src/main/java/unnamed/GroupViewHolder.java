/*
 * Caches the views of one group member row so GroupMemberListAdapter can reuse the row without
 * looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class GroupViewHolder {

	public TextView nameView;
	public TextView countView;
	public ImageView moreView;
	public ImageView editView;
	final GroupMemberListAdapter outer;

	GroupViewHolder(GroupMemberListAdapter outer) {
		this.outer = outer;
	}
}
