package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's views in its tag so recycled rows skip findViewById.
 */
final class GroupSelectItemHolder {
	ImageView checkIcon;
	TextView nameTxt;
	final GroupListAdapter2 adapter;

	GroupSelectItemHolder(GroupListAdapter2 adapter) {
		this.adapter = adapter;
	}
}
