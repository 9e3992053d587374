/*
 * Stores a downloaded map pin bitmap in ExperienceActivity's shared pin array, at the index of the
 * first category whose mapIconUrl equals the loaded key.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ixvelor.android.surfingeyes.ExperienceActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class PinBitmapCallback implements ImageLoadListener
{
	final ExperienceActivity activity;
	
	public PinBitmapCallback(final ExperienceActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onLoadStart() {
		
	}
	
	@Override
	public final void onLoadComplete(final Bitmap bitmap, final String s) {
		// Only the first matching category is handled. A non-null bitmap fills its slot and a null
		// bitmap leaves the slot unchanged, and the array needs one slot per category.
		final Iterator<DeviceGroup> iterator = ((ArrayList<DeviceGroup>)this.activity.categoryList).iterator();
		while (iterator.hasNext()) {
			final DeviceGroup deviceGroup = iterator.next();
			if (deviceGroup.mapIconUrl.equals(s)) {
				if (bitmap != null) {
					// indexOf gives this group's position in categoryList, which is also its slot
					// in the pin array.
					ExperienceActivity.getPinBitmaps()[this.activity.categoryList.indexOf(deviceGroup)] = Bitmap.createBitmap(bitmap);
					return;
				}
				break;
			}
		}
	}
}
