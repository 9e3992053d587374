/*
 * Holds the name label and check box that GroupUnaddedDeviceAdapter fills for one device row.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

final class GroupUnaddedDeviceHolder {

	public TextView nameView;
	public CheckBox checkBox;
	final GroupUnaddedDeviceAdapter outer;

	GroupUnaddedDeviceHolder(GroupUnaddedDeviceAdapter outer) {
		this.outer = outer;
	}
}
