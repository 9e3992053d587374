package unnamed;

import android.widget.TextView;

/**
 * Holds the name view of one row so reused rows skip the lookup.
 */
final class DeviceViewHolder {
	
	public TextView nameText;
	final QualityAdapter adapter;
	
	DeviceViewHolder(final QualityAdapter adapter) {
		this.adapter = adapter;
	}
}
