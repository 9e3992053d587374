/*
 * Holds the name TextView of one DeviceListPageAdapter row.
 */
package unnamed;

import android.widget.TextView;

final class DeviceListHolder {
    public TextView nameText;

    final DeviceListPageAdapter adapter;

    DeviceListHolder(DeviceListPageAdapter adapter2) {
        super();
        this.adapter = adapter2;
    }
}
