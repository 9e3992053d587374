/*
 * Lists StreamInfo entries by name in rows inflated from R.layout.theme_item, and reuses recycled
 * rows through a ThemeListHolder kept in the row's tag. setItems replaces the list. getView fills
 * each row's name and chooses its icon from the row position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

public final class ThemeListAdapter extends BaseAdapter {
    /**
     * Starts as an empty list, so getCount is 0 before setItems; a null passed to setItems also
     * gives 0.
     */
    private ArrayList items = new ArrayList();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Every getView call overwrites this field with the entry being bound.
     */
    private StreamInfo currentItem;

    public ThemeListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Returns null only after setItems(null); an index outside the list throws from ArrayList.get.
     */
    public final StreamInfo getItemAt(int i) {
        return items == null ? null : (StreamInfo) items.get(i);
    }

    public final void setItems(ArrayList arraylist) {
        items = arraylist;
    }

    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    public final Object getItem(int i) {
        return getItemAt(i);
    }

    public final long getItemId(int i) {
        // Every row reports id 0, so the ids cannot tell rows apart.
        return 0L;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        ThemeListHolder themeListHolder;
        if (view == null) {
            // With a null parent, the layout_ attributes on the XML root of theme_item are not
            // applied when it is inflated.
            view = this.inflater.inflate(R.layout.theme_item, null);
            themeListHolder = new ThemeListHolder(this);
            themeListHolder.icon = (ImageView) view.findViewById(R.id.theme_item_icon);
            themeListHolder.nameText = (TextView) view.findViewById(R.id.theme_item_name);
            view.setTag(themeListHolder);
        } else {
            themeListHolder = (ThemeListHolder) view.getTag();
        }

        currentItem = (StreamInfo) getItemAt(i);
        themeListHolder.nameText.setText(currentItem.name);

        // The icon follows the position, not the item: only positions 0 and 1 set one, and other
        // positions clear the icon.
        if (i == 0) {
            themeListHolder.icon.setImageResource(R.drawable.surfingeyes_logo);
        } else if (i == 1) {
            themeListHolder.icon.setImageResource(R.drawable.logo);
        } else {
            themeListHolder.icon.setImageDrawable(null);
        }

        return view;
    }
}
