/*
 * Caches the icon, label and background views of one ColorfulMenuAdapter tile so that rebinding
 * skips findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ColorfulMenuHolder {

    public ImageView icon;

    public TextView label;

    public LinearLayout background;

    final ColorfulMenuAdapter adapter;

    ColorfulMenuHolder(ColorfulMenuAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
