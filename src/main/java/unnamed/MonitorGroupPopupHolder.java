/*
 * Caches the group row's name view so MonitorGroupPopupAdapter can recycle rows.
 */
package unnamed;

import android.widget.TextView;

final class MonitorGroupPopupHolder {
	final MonitorGroupPopupAdapter owner;
	public TextView nameText;

	MonitorGroupPopupHolder(MonitorGroupPopupAdapter owner) {
		this.owner = owner;
	}
}
