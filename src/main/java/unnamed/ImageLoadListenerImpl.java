/*
 * Passes thumbnail load events to the host activity's UI handler as message 109, which makes
 * MediaSourcePage redraw its cloud list. Start and completion send the same message, and the
 * bitmap and key are not used here.
 */
package unnamed;

import android.graphics.Bitmap;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class ImageLoadListenerImpl implements ImageLoadListener {
    final MediaSourcePage owner;

    ImageLoadListenerImpl(MediaSourcePage mediaSourcePage) {
        owner = mediaSourcePage;
    }

    @Override
    final public void onLoadStart() {
        ((BaseBusinessActivity) owner.hostActivity).updateUIHandler.sendEmptyMessage(109);
    }

    @Override
    final public void onLoadComplete(Bitmap bmpBitmap, String cacheKey) {
        ((BaseBusinessActivity) owner.hostActivity).updateUIHandler.sendEmptyMessage(109);
    }
}
