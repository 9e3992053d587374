/*
 * Caches name, arrow and progress bar views for a LocationExpandableAdapter row; progressBar is
 * set only for group rows.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class LocationListHolder {
    TextView nameText;

    ImageView arrowIcon;

    ProgressBar progressBar;

    final LocationExpandableAdapter adapter;

    LocationListHolder(LocationExpandableAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
