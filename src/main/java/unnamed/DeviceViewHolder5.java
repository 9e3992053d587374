package unnamed;

import android.widget.TextView;

/**
 * Holds the name view of one list row. It is stored as that row's tag.
 */
final class DeviceViewHolder5
{
    public TextView nameText;
    final MonitorPlayQualityAdapter adapter;

    DeviceViewHolder5(MonitorPlayQualityAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }
}
