package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Holds the name view and the checkbox of one device row.
 */
final class DeviceViewHolder3 {

	public TextView nameView;
	public CheckBox checkBox;
	final GroupUnaddedDeviceAdapter outer;

	DeviceViewHolder3(GroupUnaddedDeviceAdapter outer) {
		this.outer = outer;
	}
}
