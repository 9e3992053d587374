/*
 * Lists SimpleRefInfo entries by label in a themed device row, reusing recycled rows through
 * DeviceItemHolder. setItems swaps the list, and getCount, getItem and getView all read it,
 * showing no rows while it is null.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

import java.util.ArrayList;

/**
 * 设备列表数据管理
 */
public final class SimpleRefInfoAdapter extends BaseAdapter {
    Context context;
    /**
     * Last item bound by getView.
     */
    SimpleRefInfo item;
    ArrayList items = null;
    
    public SimpleRefInfoAdapter(Context context) {
        this.context = context;
    }
    
    public final SimpleRefInfo getItemAt(int n) {
        return items == null ? null : (SimpleRefInfo)items.get(n);
    }

    public final void setItems(ArrayList alist) {
    	items = alist;
    }

    @Override
    public final int getCount() {
        return items == null ? 0 : items.size();
    }
    
    @Override
    public final Object getItem(int n) {
        return getItemAt(n);
    }
    
    @Override
    public final long getItemId(int n) {
        return n;
    }
    
    @Override
    public final View getView(int n, View view, ViewGroup viewGroup) {
    	DeviceItemHolder holder;
        // A null view means no recycled row, so a row is inflated and its holder stored in the
        // tag. Otherwise the holder from an earlier call is reused, so each view passed back must
        // have come from this adapter.
        if (view == null) {
            holder = new DeviceItemHolder(this);
            view = ((BaseBusinessActivity)context).changeTheme.inflateLayout(context,"device_list_item");
            holder.nameText = (TextView)view.findViewById(((BaseBusinessActivity)context).changeTheme.getResourceId("device_name_txt", "id"));
            view.setTag(holder);
        }
        else {
            holder = (DeviceItemHolder)view.getTag();
        }
        item = getItemAt(n);
        holder.nameText.setText(item.label);
        // Tagging the text view with its item lets click handlers recover the device.
        holder.nameText.setTag(item);
        return view;
    }
}
