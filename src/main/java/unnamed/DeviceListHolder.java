package unnamed;

import android.widget.TextView;

/**
 * Holds the name view of one device row and is stored as the row's tag.
 */
final class DeviceListHolder {
    public TextView nameText;

    final DeviceListAdapter3 adapter;

    DeviceListHolder(DeviceListAdapter3 adapter2) {
        super();
        this.adapter = adapter2;
    }
}
