/*
 * Row view holder for MonitorPlayQualityAdapter: keeps each row's name TextView for reuse.
 */
package unnamed;

import android.widget.TextView;

final class MonitorPlayQualityHolder
{
    public TextView nameText;
    final MonitorPlayQualityAdapter adapter;

    MonitorPlayQualityHolder(MonitorPlayQualityAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }
}
