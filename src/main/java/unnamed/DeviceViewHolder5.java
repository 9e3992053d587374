package unnamed;

import android.widget.TextView;

/**
 * Holds the name view of one list row. It is stored as that row's tag.
 */
final class DeviceViewHolder5
{
    public TextView nameText;
    final DeviceListAdapter4 adapter;

    DeviceViewHolder5(DeviceListAdapter4 adapter)
    {
        super();
        this.adapter = adapter;
    }
}
