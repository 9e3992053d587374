/*
 * Caches the child views of one device row for either layout, plus the adapter that created it.
 * Fields that the chosen layout's branch does not assign stay null.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class MonitoringListHolder
{
    public ImageView thumbnail;
    public RelativeLayout textLayout;
    public RelativeLayout pictureLayout;
    public ImageView statusPoint;
    public TextView nameText;
    public ImageView playIcon;
    public TextView shareStatus;
    public TextView alarmStatus;
    public ImageView mediaIcon;
    final MonitoringListAdapter adapter;

    MonitoringListHolder(MonitoringListAdapter monitoringlistadapter)
    {
        adapter = monitoringlistadapter;
    }
}
