/*
 * Lists ContentInfo devices with a name and an open or closed switch icon, and sends taps on that
 * icon to one shared PermissionClickListener. The icon state comes from the title field, or from
 * the link field when switchMode is false. Before the listener is attached, each row's icon is
 * tagged with a TypedEntry holding the device and its position.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

import java.util.ArrayList;

public final class ManageDeviceAdapter extends BaseAdapter {

    Context context;

    ArrayList devices = null;

    /**
     * True by default; when false, getView draws the icon from link instead of title.
     */
    public boolean switchMode = true;

    ContentInfo currentDevice;

    /**
     * One listener instance serves every row; which row was tapped travels in the icon's tag, not
     * in the listener.
     */
    PermissionClickListener clickListener;

    ActionClickListener deviceSwitchHandler;

    public ManageDeviceAdapter(Context context) {
        super();
        this.context = context;
        clickListener = new PermissionClickListener(context);
    }

    private ContentInfo getDeviceAt(int position) {
        return devices == null ? null : (ContentInfo) devices.get(position);
    }

    public void setDevices(ArrayList devices) {
        this.devices = devices;
    }

    public void setSwitchMode(boolean switchMode) {
        this.switchMode = switchMode;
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

        ManageDeviceHolder holder = null;
        if (convertView == null) {

            holder = new ManageDeviceHolder(this);
            convertView = ((BaseBusinessActivity) context).changeTheme.inflateView(context, "manage_device_item");
            holder.switchIcon = (ImageView) convertView
                    .findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("right_img", "id"));
            holder.nameText = (TextView) convertView
                    .findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("device_name", "id"));

            convertView.setTag(holder);
        } else {
            holder = (ManageDeviceHolder) convertView.getTag();
        }

        currentDevice = getDeviceAt(position);
        holder.switchIcon.setVisibility(View.VISIBLE);

        // Only the exact string "1" means open; any other value, including an empty string, shows
        // the closed icon.
        if (currentDevice.title.equals("1")) {
            holder.switchIcon.setImageDrawable(((BaseBusinessActivity) context).changeTheme
                    .getDrawable(((BaseBusinessActivity) context).changeTheme.getResourceId("ic_open", "drawable")));
        } else {
            holder.switchIcon.setImageDrawable(((BaseBusinessActivity) context).changeTheme
                    .getDrawable(((BaseBusinessActivity) context).changeTheme.getResourceId("ic_close", "drawable")));
        }
        holder.nameText.setText(currentDevice.description);

        // A new TypedEntry is made on each bind, so a recycled row's tag always matches its
        // current device and position.
        TypedEntry permissionDevice = new TypedEntry();
        permissionDevice.channel = currentDevice;
        permissionDevice.kind = position;

        holder.switchIcon.setTag(permissionDevice);
        holder.switchIcon.setOnClickListener(clickListener);
        holder.switchIcon.setVisibility(View.VISIBLE);

        // Runs after the title-based choice and replaces it. Example: title "1" with link "0"
        // shows open in switch mode but closed when switchMode is false.
        if (!this.switchMode) {
            if (currentDevice.link.equals("1")) {
                holder.switchIcon.setImageDrawable(((BaseBusinessActivity) context).changeTheme
                        .getDrawable(((BaseBusinessActivity) context).changeTheme.getResourceId("ic_open", "drawable")));
            } else {
                holder.switchIcon.setImageDrawable(((BaseBusinessActivity) context).changeTheme
                        .getDrawable(((BaseBusinessActivity) context).changeTheme.getResourceId("ic_close", "drawable")));
            }
        }
        return convertView;
    }

}
