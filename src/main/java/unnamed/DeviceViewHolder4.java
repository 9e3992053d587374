package unnamed;

import android.widget.TextView;

/**
 * Stored as the row view's tag so recycled rows skip findViewById.
 */
final class DeviceViewHolder4 {
	final DeviceListAdapter7 owner;
	public TextView nameText;

	DeviceViewHolder4(DeviceListAdapter7 owner) {
		this.owner = owner;
	}
}
