/*
 * Binds storage entries (SerializedQuad) to rows inflated from the themed "sd_manager_item"
 * layout, each showing a name, a capacity bar and text, a status label and a checkbox. getView
 * reuses recycled rows through a StorageListHolder in the row's tag and tags each checkbox with
 * its row position. The adapter is the checkbox click listener: onClick reads that position back
 * to find the entry and update the checked flag and selectedItems. Binding any row also unchecks
 * its box and clears both the flag and the list, so getView and onClick work on the same shared
 * selection state.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

/**
 * 存储 设备列表适配器
 */
public final class StorageListAdapter extends BaseAdapter implements
        View.OnClickListener {
    /**
     * getView reads each entry's text as the name, url as the total size, title as the free size
     * and extra as the status code.
     */
    ArrayList items;

    Context context;
    /**
     * A single flag for the whole adapter rather than one per row; onClick flips it and getView
     * resets it to false.
     */
    boolean checked;
    SerializedQuad selectedItem; //复选框点击对应的item
    SerializedQuad currentItem;//getView中当前显示的item
    SerializedQuad lastItem;
    /**
     * Colours captured from the status view of an inflated row and restored on each bind, so a row
     * that showed the red colour reverts when it is recycled for another status.
     */
    private ColorStateList defaultStatusColors;
    public boolean multiSelect;
    public ArrayList selectedItems = new ArrayList();

    /**
     * The context must be a BaseBusinessActivity, because getView casts it to inflate rows and
     * resolve ids by name.
     */
    public StorageListAdapter(Context context) {
        this.context = context;
    }

    private SerializedQuad getItemAt(int i) {
        return items == null ? null : (SerializedQuad) items.get(i);
    }

    private static Double round(double d, int i) {
        double d2 = 0.0D;
        try {
            double d1 = Math.pow(10D, i);
            d2 = Math.floor(d * d1 + 0.5D) / d1;
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
        return Double.valueOf(d2);
    }

    public final void setItems(ArrayList arraylist) {
        items = arraylist;
    }

    public final int getCount() {
        return items == null ? 0 : items.size();
    }

    public final Object getItem(int i) {
        // Same lookup as getItemAt: null when no list is set, and ArrayList.get throws for an
        // index out of range.
        return items == null ? null : (SerializedQuad) items.get(i);
    }

    public final long getItemId(int i) {
        return i;
    }

    public final View getView(int i, View view, ViewGroup viewgroup) {
        StorageListHolder storagelistholder;

        if (view == null) {
            storagelistholder = new StorageListHolder(this);
            view = ((BaseBusinessActivity) context).changeTheme.inflate(context, "sd_manager_item");
            storagelistholder.nameText = (TextView) view.findViewById(((BaseBusinessActivity) context).changeTheme.getIdentifier("sd_name", "id"));
            storagelistholder.capacityText = (TextView) view.findViewById(((BaseBusinessActivity) context).changeTheme.getIdentifier("sd_capacity", "id"));
            storagelistholder.layout = (RelativeLayout) view.findViewById(((BaseBusinessActivity) context).changeTheme.getIdentifier("sd_layout", "id"));
            storagelistholder.capacityBar = (ProgressBar) view.findViewById(((BaseBusinessActivity) context).changeTheme.getIdentifier("sd_progress", "id"));
            storagelistholder.statusText = (TextView) view.findViewById(((BaseBusinessActivity) context).changeTheme.getIdentifier("sd_status_txt", "id"));
            defaultStatusColors = storagelistholder.statusText.getTextColors();
            storagelistholder.checkBox = (CheckBox) view.findViewById(((BaseBusinessActivity) context).changeTheme.getIdentifier("sd_checkbox", "id"));
            view.setTag(storagelistholder);
        } else {
            storagelistholder = (StorageListHolder) view.getTag();
        }

        // Reads items directly rather than through getItemAt; the list view calls getView only for
        // positions below getCount, which is zero until a list is set.
        currentItem = (SerializedQuad) items.get(i);
        storagelistholder.nameText.setText(currentItem.text);

        // Used share as a whole percent, truncated by the int cast: a total url "32" and a free
        // title "8" give (32-8)/32*100 = 75. A non-numeric string makes parseDouble throw
        // NumberFormatException.
        int percent = (int) ((Double.parseDouble(currentItem.url) - Double.parseDouble(currentItem.title)) / Double
                .parseDouble(currentItem.url) * 100.0);

        storagelistholder.capacityBar.setProgress(percent);
        // The free size is printed through parseDouble, so "8" appears as "8.0", and the total
        // string is printed unchanged: "8.0G可用，共32G".
        storagelistholder.capacityText.setText(Double.parseDouble(currentItem.title)
                + "G可用，共" + currentItem.url + "G");
        // Restoring the default colour before the status check means only code "2" leaves the text
        // red.
        if (defaultStatusColors != null) {
            storagelistholder.statusText.setTextColor(defaultStatusColors);
        }

        // A code that matches none of these branches leaves a recycled row's previous label in
        // place.
        if (currentItem.extra.equals("0"))// 正常
        {
            storagelistholder.statusText.setText("正常");
        } else if (currentItem.extra.equals("1")) {// 未格式化
            storagelistholder.statusText.setText("未格式化");
        } else if (currentItem.extra.equals("3")) {// 格式化中
            storagelistholder.statusText.setText("正在格式化");
        } else if (currentItem.extra.equals("2")) {// 异常
            storagelistholder.statusText.setText("异常");
            storagelistholder.statusText.setTextColor(context.getResources().getColor(R.color.common_red));
        } else if (currentItem.extra.equals("9")) {// 未知
            storagelistholder.statusText.setText("未知");
        }
        // Each bind unchecks this row's box and clears checked and selectedItems.
        storagelistholder.checkBox.setChecked(false);
        checked = false;
        selectedItems.clear();

        // The checkbox carries its row position as an Integer tag, which onClick unboxes to look
        // the entry up in items.
        storagelistholder.checkBox.setOnClickListener(this);
        storagelistholder.checkBox.setTag(Integer.valueOf(i));
        return view;
    }

    @Override
    public void onClick(View ret) {
        // Clicks are handled only from a view whose id is R.id.sd_checkbox; other views are
        // ignored.
        if (ret.getId() == R.id.sd_checkbox) {
            LogUtil.log("hss", ret.getTag() + "dianjideweizhi");
            int i = (Integer) ret.getTag();

            selectedItem = (SerializedQuad) items.get(i);

            // Clicks alternate on the shared checked flag. While the flag is false, a click sets
            // it and adds the entry if selectedItems is empty; while it is true, a click clears it
            // and removes the tapped entry.
            if (!checked) {
                checked = true;
                if ((selectedItems == null) || (selectedItems.size() == 0)) {
                    selectedItems.add(selectedItem);
                }
            } else {
                checked = false;
                selectedItems.remove(selectedItem);
            }
        }
    }
}
