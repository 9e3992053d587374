/*
 * Stores a downloaded map pin bitmap in ExperienceActivity's shared pin array, at the slot of the
 * first category whose mapIconUrl equals the loaded key.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ixvelor.android.surfingeyes.ExperienceActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class PinBitmapCallbackTwo implements ImageLoadListener {
	final ExperienceActivity activity;
	
	public PinBitmapCallbackTwo(final ExperienceActivity experienceActivity) {
		this.activity = experienceActivity;
	}
	
	@Override
	public final void onLoadStart() {

	}
	
	@Override
	public final void onLoadComplete(final Bitmap bitmap, final String s) {
		// Stops at the first matching category whether or not the bitmap is null, so a null result
		// leaves that slot unchanged.
		final Iterator<DeviceGroup> iterator = ((ArrayList<DeviceGroup>)this.activity.categoryList).iterator();
		while (iterator.hasNext()) {
			final DeviceGroup deviceGroup = iterator.next();
			if (deviceGroup.mapIconUrl.equals(s)) {
				if (bitmap != null) {
					// The slot index is the group's position in categoryList, so the pin array
					// must have been sized to that list beforehand.
					ExperienceActivity.getPinBitmaps()[this.activity.categoryList.indexOf(deviceGroup)] = Bitmap.createBitmap(bitmap);
					break;
				}
				break;
			}
		}
	}
}
