/*
 * Holds the name text and the more icon of one road-name row, so RoadsNameAdapter reaches them
 * through the row's tag instead of searching the row again on each bind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.RoadsActivity;

public final class RoadsNameViewHolder {
    final RoadsActivity activity;
    public TextView nameView;
    public ImageView moreView;

    RoadsNameViewHolder(RoadsActivity paramRoadsActivity) {
        this.activity = paramRoadsActivity;
    }
}
