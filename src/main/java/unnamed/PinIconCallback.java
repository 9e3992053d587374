/*
 * Stores a map pin bitmap in ExperienceActivity's shared pin array once a load started by message
 * 107 finishes, reaching categoryList through the owning handler callback.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ixvelor.android.surfingeyes.ExperienceActivity;

import java.util.ArrayList;
import java.util.Iterator;

final class PinIconCallback implements ImageLoadListener {
	final ExperienceHandlerCallback owner;
	
	PinIconCallback(final ExperienceHandlerCallback owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onLoadStart() {

	}
	
	@Override
	public final void onLoadComplete(final Bitmap bitmap, final String s) {
		// Message 107 sizes the pin array to categoryList before it starts these loads, so the
		// index found below is in range for that list.
		final Iterator<DeviceGroup> iterator = ((ArrayList<DeviceGroup>)this.owner.activity.categoryList).iterator();
		while (iterator.hasNext()) {
			final DeviceGroup deviceGroup = iterator.next();
			// Only the first category whose mapIconUrl equals the loaded key gets the result, and
			// a null bitmap leaves its slot unchanged.
			if (deviceGroup.mapIconUrl.equals(s)) {
				if (bitmap != null) {
					ExperienceActivity.getPinBitmaps()[this.owner.activity.categoryList.indexOf(deviceGroup)] = Bitmap.createBitmap(bitmap);
					break;
				}
				break;
			}
		}
	}
}
