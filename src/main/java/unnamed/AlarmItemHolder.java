/*
 * Holds the views of one alarm list row; AlarmListAdapter.getView fills every field and attaches
 * the holder to the row with setTag, and the adapter reference is stored but not read here.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 报警信息列表项View控件holder
 */
public final class AlarmItemHolder {
	final AlarmListAdapter adapter;
	public ImageView bottomIcon;
    public ImageView imageOne;
    public LinearLayout imageVideoLayout;
    public ImageView imageTwo;
    public TextView timeText;
    public ImageView typeIcon;
    public ImageView videoPlayIcon;
    public ImageView videoThumb;

    public AlarmItemHolder(AlarmListAdapter alarmListAdapter) {
        adapter = alarmListAdapter;
    }
}
