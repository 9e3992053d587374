/*
 * Holds a row's icon and name views, found once on inflation, and the adapter that created it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ThemeListHolder
{

    public ImageView icon;
    public TextView nameText;
    final ThemeListAdapter adapter;

    ThemeListHolder(ThemeListAdapter themelistadapter)
    {
        adapter = themelistadapter;
    }
}
