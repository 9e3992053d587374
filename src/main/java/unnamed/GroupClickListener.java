/*
 * Selects the category of a tapped row by parsing its groupId as an integer and passing it to
 * ExperienceActivity.selectCategory.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.ExperienceActivity;

final class GroupClickListener implements View.OnClickListener {
	final ExperienceGroupAdapter adapter;
	
	GroupClickListener(final ExperienceGroupAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(final View view) {
		final DeviceGroup deviceGroup = (DeviceGroup)view.getTag();
		// A groupId that is not a decimal integer makes Integer.valueOf throw
		// NumberFormatException here.
		ExperienceActivity.selectCategory(this.adapter.activity, Integer.valueOf(deviceGroup.groupId).intValue());
	}
}
