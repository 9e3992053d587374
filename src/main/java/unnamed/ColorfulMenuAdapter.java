/*
 * Binds a list of IconInfo entries to theme-inflated menu tiles, each showing an icon and label
 * over a background color chosen by position. The context must be a BaseBusinessActivity, whose
 * changeTheme inflates the tile layout and resolves each drawable and view id by name. A tile is
 * built once with a ColorfulMenuHolder stored as its tag, and later bindings reuse that holder, so
 * view lookups only happen when convertView is null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

import java.util.ArrayList;

public final class ColorfulMenuAdapter extends BaseAdapter {

    Context context;

    /**
     * Raw list of IconInfo; null is allowed and counts as an empty menu through getCount.
     */
    ArrayList items = null;

    /**
     * Overwritten on each getView call, so after a layout pass it holds the last bound item.
     */
    IconInfo currentItem;

    public ColorfulMenuAdapter(Context context, ArrayList items) {
        super();
        this.context = context;
        this.items = items;
    }

    public IconInfo getItemAt(int position) {
        return items == null ? null : (IconInfo) items.get(position);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ColorfulMenuHolder holder = null;
        if (convertView == null) {

            holder = new ColorfulMenuHolder(this);
            // Only a freshly inflated tile gets the rounded transparent background; a recycled
            // tile already has it.
            convertView = ((BaseBusinessActivity) context).changeTheme.inflateView(context, "main_layout_item");

            convertView.setBackgroundDrawable(((BaseBusinessActivity) context).changeTheme
                    .getDrawable(((BaseBusinessActivity) context).changeTheme.getResourceId("common_transparent_filleted_corner_bg",
                            "drawable")));

            holder.icon = (ImageView) convertView
                    .findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("main_layout_icon", "id"));
            holder.label = (TextView) convertView
                    .findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("main_layout_name", "id"));

            holder.background = (LinearLayout) convertView
                    .findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("main_layout_bg", "id"));

            convertView.setTag(holder);
        } else {
            holder = (ColorfulMenuHolder) convertView.getTag();
        }

        currentItem = getItemAt(position);
        holder.icon.setImageDrawable(currentItem.icon);
        holder.label.setText(currentItem.label);

        // Positions 0 to 5 each get their own color with alpha 0xcc (204 of 255, about 80%
        // opaque); for example position 1 paints argb(204, 249, 100, 78). Positions 6 and above
        // leave the background as the layout or an earlier binding left it.
        switch (position) {
            case 0:
                holder.background.setBackgroundColor(Color.argb(0xcc, 0x24, 0xa5, 0xf5));
                break;
            case 1:
                holder.background.setBackgroundColor(Color.argb(0xcc, 0xf9, 0x64, 0x4e));
                break;
            case 2:
                holder.background.setBackgroundColor(Color.argb(0xcc, 0x1a, 0xd9, 0xc9));
                break;
            case 3:
                holder.background.setBackgroundColor(Color.argb(0xcc, 0x1e, 0xd0, 0x72));
                break;
            case 4:
                holder.background.setBackgroundColor(Color.argb(0xcc, 0xf7, 0x99, 0x1e));
                break;
            case 5:
                holder.background.setBackgroundColor(Color.argb(0xcc, 0x9b, 0x6a, 0xea));
                break;
            default:
                break;
        }

        return convertView;
    }
}
