/*
 * Stores a loaded map icon in the activity's pin bitmap array. It reaches the activity through the
 * ExperienceBackHandler, which creates one of these callbacks for each map icon load.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ixvelor.android.surfingeyes.ExperienceBackActivity;

import java.util.ArrayList;

/**
 * 经验 PopupWindow 图标加载回调.
 */
final class PopupImageLoadCallback implements ImageLoadListener {

    final ExperienceBackHandler owner;

    PopupImageLoadCallback(ExperienceBackHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadStart() {
    }

    @Override
    public final void onLoadComplete(Bitmap loadedImage, String imageUrl) {
        for (DeviceGroup info : (ArrayList<DeviceGroup>) this.owner.activity.pinList) {
            if (info.mapIconUrl != null && info.mapIconUrl.equals(imageUrl)) {
                // Only the first group with a matching URL gets the image, at its pinList index; a
                // null image leaves the slot unset.
                if (loadedImage != null) {
                    Bitmap temp = Bitmap.createBitmap(loadedImage);
                    ExperienceBackActivity.getPinBitmaps()[this.owner.activity.pinList.indexOf(info)] = temp;
                    break;
                } else {
                    break;
                }
            }
        }
    }
}
