package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Holds the name view and the checkbox of one device row.
 */
final class DeviceViewHolder3 {

	public TextView nameView;
	public CheckBox checkBox;
	final DeviceListAdapter6 outer;

	DeviceViewHolder3(DeviceListAdapter6 outer) {
		this.outer = outer;
	}
}
