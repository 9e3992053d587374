/*
 * Caches the child views of one storage row, found once on inflation and kept in the row's tag,
 * plus the adapter that created it.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class StorageListHolder {
    RelativeLayout layout;
    TextView nameText;
    TextView statusText;
    TextView capacityText;
    ProgressBar capacityBar;
    CheckBox checkBox;

    final StorageListAdapter adapter;

    StorageListHolder(StorageListAdapter storagelistadapter) {
        adapter = storagelistadapter;
    }
}
