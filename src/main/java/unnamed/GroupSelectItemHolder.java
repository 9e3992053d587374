/*
 * Caches a group row's check icon and name text so a recycled row skips findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class GroupSelectItemHolder {
	ImageView checkIcon;
	TextView nameTxt;
	final GroupSelectListAdapter adapter;

	GroupSelectItemHolder(GroupSelectListAdapter adapter) {
		this.adapter = adapter;
	}
}
