package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a row's views in its tag so recycled rows skip findViewById.
 */
final class GroupItemHolder2 {
	ImageView checkIcon;
	TextView nameTxt;
	final GroupListAdapter2 adapter;

	GroupItemHolder2(GroupListAdapter2 adapter) {
		this.adapter = adapter;
	}
}
