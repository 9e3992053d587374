/*
 * Caches the cover, play, name, delete, arrow and count views of one MediaResourceAdapter row so
 * rebinding skips view lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class MediaResourceHolder {

    public ImageView coverIcon;

    public ImageView playIcon;

    public TextView nameText;

    public TextView deleteText;

    public ImageView rightIcon;

    public TextView countText;

    final MediaResourceAdapter adapter;

    MediaResourceHolder(MediaResourceAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
