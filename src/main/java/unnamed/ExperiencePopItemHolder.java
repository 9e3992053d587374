/*
 * Caches one pop list row's title, icon and background views. ExperiencePopAdapter fills the three
 * view fields when it inflates the row and reads them again when the row is recycled.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.ExperienceBackActivity;

/**
 * 经验 PopupWindow 条目的 ViewHolder.
 */
public final class ExperiencePopItemHolder {

    public TextView title;
    public ImageView icon;
    public RelativeLayout layout;

    final ExperienceBackActivity activity;

    ExperiencePopItemHolder(ExperienceBackActivity activity) {
        this.activity = activity;
    }
}
