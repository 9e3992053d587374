package unnamed;

import android.widget.TextView;

/**
 * Holds the name view of one row so reused rows skip the lookup.
 */
final class DeviceViewHolder {
	
	public TextView nameText;
	final DeviceListAdapter adapter;
	
	DeviceViewHolder(final DeviceListAdapter adapter) {
		this.adapter = adapter;
	}
}
