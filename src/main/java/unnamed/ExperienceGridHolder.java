/*
 * Caches the title and image views of one grid cell, so a recycled cell is rebound without looking
 * them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.ExperienceActivity;

public final class ExperienceGridHolder {
	public TextView titleView;
	public ImageView imageView;
	final ExperienceActivity activity;
	
	ExperienceGridHolder(final ExperienceActivity experienceActivity) {
		this.activity = experienceActivity;
	}
}
