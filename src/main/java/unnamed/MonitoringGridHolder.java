/*
 * Caches the child views of one device grid cell so that getView looks them up only on inflation,
 * and keeps the adapter that created it. The holder lives in the cell's tag and is read back
 * whenever the cell is recycled.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class MonitoringGridHolder
{
    public ImageView thumbnail;
    public RelativeLayout textLayout;
    public RelativeLayout pictureLayout;
    public ImageView statusIcon;
    public TextView nameText;
    public ImageView playIcon;
    public ImageView shareIcon;
    public ImageView alarmIcon;
    public ImageView rightIcon;
    final MonitoringGridAdapter adapter;

    MonitoringGridHolder(MonitoringGridAdapter monitoringgridadapter)
    {
        adapter = monitoringgridadapter;
    }
}
