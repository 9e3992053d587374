/*
 * Listens for thumbnail loads of an appended page. Both the start and the completion of a load
 * post message 109 to the page's uiHandler, which counts them and refreshes the list.
 */
package unnamed;

import android.graphics.Bitmap;

final class AlarmThumbnailCallback implements ImageLoadListener
{
    final AlarmListPage owner;
    
    AlarmThumbnailCallback(final AlarmListPage page) {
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
