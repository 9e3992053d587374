package unnamed;

import android.widget.TextView;

/**
 * Stored as the row view's tag so recycled rows skip findViewById.
 */
final class DeviceViewHolder4 {
	final MonitorGroupPopupAdapter owner;
	public TextView nameText;

	DeviceViewHolder4(MonitorGroupPopupAdapter owner) {
		this.owner = owner;
	}
}
