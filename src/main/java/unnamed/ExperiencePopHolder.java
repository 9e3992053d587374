/*
 * Caches the title, icon and row layout of one category row, so a recycled row is rebound without
 * looking its views up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.ExperienceActivity;

public final class ExperiencePopHolder {
	public TextView titleView;
	public ImageView imageView;
	public RelativeLayout layout;
	final ExperienceActivity activity;
	
	ExperiencePopHolder(final ExperienceActivity experienceActivity) {
		this.activity = experienceActivity;
	}
}
