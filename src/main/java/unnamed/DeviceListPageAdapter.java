/*
 * Shows each VideoInfo in a device list as a theme-inflated row labelled with its mpName. The
 * context must be a BaseBusinessActivity for changeTheme; setDevices replaces the list, and a null
 * list counts as empty.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

import java.util.ArrayList;

public final class DeviceListPageAdapter extends BaseAdapter {

    Context context;

    ArrayList devices = null;

    /**
     * Overwritten on every getView; holds the last device bound.
     */
    VideoInfo currentDevice;

    public DeviceListPageAdapter(Context context) {
        super();
        this.context = context;
    }

    public VideoInfo getDeviceAt(int position) {
        return devices == null ? null : (VideoInfo) devices.get(position);
    }

    public void setDevices(ArrayList devices) {
        this.devices = devices;
    }

    @Override
    public int getCount() {
        return devices == null ? 0 : devices.size();
    }

    @Override
    public Object getItem(int position) {
        return getDeviceAt(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row view is always inflated; the recycled view is not reused.
        DeviceListHolder holder = new DeviceListHolder(this);
        View view = ((BaseBusinessActivity) context).changeTheme.inflateView(context, "device_list_item");
        holder.nameText = (TextView) view
                .findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("device_name_txt", "id"));
        view.setTag(holder);
        // Reads devices directly; getView is only reached when getCount is positive, which needs a
        // non-null list.
        currentDevice = (VideoInfo) devices.get(position);

        holder.nameText.setText(currentDevice.mpName);

        // The VideoInfo is stored as the name view's tag, so code holding that view can read the
        // device back with getTag.
        holder.nameText.setTag(currentDevice);

        return view;
    }

}
