/*
 * Caches the name text and switch icon views of one ManageDeviceAdapter row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class ManageDeviceHolder {
    public TextView nameText;

    public ImageView switchIcon;

    final ManageDeviceAdapter adapter;

    ManageDeviceHolder(ManageDeviceAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
