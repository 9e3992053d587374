/*
 * Caches a device row's name view so SimpleRefInfoAdapter can rebind recycled rows.
 */
package unnamed;

import android.widget.TextView;

/***
 * 设备列表项使用的Holder类
 */
final class DeviceItemHolder {
    public TextView nameText;

    final SimpleRefInfoAdapter adapter;

    DeviceItemHolder(SimpleRefInfoAdapter deviceListAdapter2) {
        adapter = deviceListAdapter2;
    }
}
