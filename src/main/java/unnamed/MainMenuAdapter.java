/*
 * Binds IconInfo entries to theme-inflated device-detail menu rows and recolors labels of entries
 * that depend on the device being online. Each getView reads the device's onlineFlag, so
 * setDeviceInfo has to run first; when the device is offline, every position except 0, 3 and 4
 * takes the offline text color.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

public final class MainMenuAdapter extends BaseAdapter {

    Context context;

    ArrayList items = null;

    IconInfo currentItem;

    VideoInfo deviceInfo;

    /**
     * Label colors captured from an inflated row, used to undo the offline color when a recycled
     * row is rebound.
     */
    private ColorStateList defaultLabelColors;

    public MainMenuAdapter(Context context, ArrayList items) {
        super();
        this.context = context;
        this.items = items;
    }

    public IconInfo getItemAt(int position) {
        return items == null ? null : (IconInfo) items.get(position);
    }

    /**
     * Must be set before the first getView, because getView reads deviceInfo.onlineFlag with no null
     * check.
     */
    public void setDeviceInfo(VideoInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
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

        MainMenuHolder holder = null;
        if (convertView == null) {

            holder = new MainMenuHolder(this);
            convertView = ((BaseBusinessActivity) context).changeTheme.inflateView(context, "device_detail_layout_item");
            holder.icon = (ImageView) convertView
                    .findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("main_layout_icon", "id"));
            holder.label = (TextView) convertView
                    .findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("main_layout_name", "id"));
            // Taken before any recolor, so it holds the layout's own label colors.
            defaultLabelColors = holder.label.getTextColors();

            convertView.setTag(holder);
        } else {
            holder = (MainMenuHolder) convertView.getTag();
        }

        currentItem = getItemAt(position);
        holder.icon.setImageDrawable(currentItem.icon);
        holder.label.setText(currentItem.label);

        // Example: with onlineFlag false, position 2 gets the offline color while position 3 keeps
        // the default; with onlineFlag true every row uses the default. The else branch matters
        // because a recycled row may still carry the offline color.
        if (!deviceInfo.onlineFlag && position != 0 && position != 3 && position != 4) {
            holder.label.setTextColor(context.getResources().getColor(R.color.device_offline_txt_color));
        } else {
            holder.label.setTextColor(defaultLabelColors);
        }

        return convertView;
    }

}
