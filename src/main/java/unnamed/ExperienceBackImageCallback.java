/*
 * Puts a loaded map icon into the activity's pin bitmap array, at the pinList index of the first
 * group whose mapIconUrl equals the image URL.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ixvelor.android.surfingeyes.ExperienceBackActivity;

import java.util.ArrayList;

/**
 * ExperienceBackActivity 的图标加载回调.
 */
public final class ExperienceBackImageCallback implements ImageLoadListener {

    final ExperienceBackActivity activity;

    public ExperienceBackImageCallback(ExperienceBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadStart() {
    }

    @Override
    public final void onLoadComplete(Bitmap loadedImage, String imageUrl) {
        for (DeviceGroup info : (ArrayList<DeviceGroup>) this.activity.pinList) {
            if (info.mapIconUrl != null && info.mapIconUrl.equals(imageUrl)) {
                // Either outcome ends the loop, so a null image leaves the slot empty and later
                // groups with the same URL get nothing.
                if (loadedImage != null) {
                    Bitmap temp = Bitmap.createBitmap(loadedImage);
                    // The array must be sized to pinList beforehand.
                    ExperienceBackActivity.getPinBitmaps()[this.activity.pinList.indexOf(info)] = temp;
                    break;
                } else {
                    break;
                }
            }
        }
    }
}
