/*
 * Holds the child views of one cloud row, which are found once when the row is inflated and kept
 * as the row's tag for reuse, plus a reference to the adapter that created it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class CloudViewHolder
{

    public ImageView thumbnail;
    public ImageView playImage;
    public TextView nameText;
    public TextView cloudNameText;
    public TextView timeText;
    public TextView deleteImage;
    final CloudListAdapter adapter;

    CloudViewHolder(CloudListAdapter cloudlistadapter)
    {
        adapter = cloudlistadapter;
    }
}
