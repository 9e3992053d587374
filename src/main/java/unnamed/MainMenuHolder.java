/*
 * Caches the icon and label views of one MainMenuAdapter row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class MainMenuHolder {

    public ImageView icon;

    public TextView label;

    final MainMenuAdapter adapter;

    MainMenuHolder(MainMenuAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
