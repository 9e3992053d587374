/*
 * Listens for thumbnail loads of the preloaded list in createView. Both the start and the
 * completion of a load post message 109 to the page's uiHandler, which counts them and refreshes
 * the list.
 */
package unnamed;

import android.graphics.Bitmap;

final class MediaThumbnailCallback implements ImageLoadListener
{
    final AlarmListPage owner;
    
    MediaThumbnailCallback(final AlarmListPage page) {
        this.owner = page;
    }
    
    @Override
    public final void onLoadStart() {
        this.owner.uiHandler.sendEmptyMessage(109);
    }
    
    @Override
    public final void onLoadComplete(final Bitmap bitmap, final String s) {
        this.owner.uiHandler.sendEmptyMessage(109);
    }
}
