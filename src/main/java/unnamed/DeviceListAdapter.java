/*
 * Supplies a ListView with one row per entry in the owning SafeDeviceListPage's devices list, and
 * each row shows that device's mpName. Every count and lookup reads owner.devices at call time, so
 * after the page changes that list, a notifyDataSetChanged call is enough to refresh the rows; a
 * null list reads as zero rows.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.R;

/**
 * 选择设备列表的适配器，显示设备名称
 */
final class DeviceListAdapter extends BaseAdapter
{
    final SafeDeviceListPage owner;

    DeviceListAdapter(SafeDeviceListPage page)
    {
        super();
        owner = page;
    }

    private VideoInfo getDevice(int position){
        return owner.devices == null ? null : owner.devices.get(position);  
    }
    @Override
    public int getCount()
    {
        return owner.devices == null ? 0 : owner.devices.size();
    }

    @Override
    public Object getItem(int position)
    {
        return getDevice(position);
    }

    @Override
    public long getItemId(int position)
    {
        // Ids are the row positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View v = LayoutInflater.from(owner.hostActivity).inflate(R.layout.safe_device_list_item, null);
        TextView nameTxt = (TextView) v.findViewById(R.id.device_name_txt);
        VideoInfo device = getDevice(position);
        nameTxt.setText(device.mpName);
        return v;
    }
}
