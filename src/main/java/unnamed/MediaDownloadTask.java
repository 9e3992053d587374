/*
 * Background job that downloads an alarm's pictures one at a time and reports each to the page's
 * uiHandler. For each index it builds a code 1 message carrying the one-based count, the total
 * size of picUrls, the tapped position and the URL. It then stores the downloaded bytes in the
 * page's imageBytes and sends the message. The loop runs while the index is below the size of
 * thumbUrls. Any exception stops the loop and sends code 2 instead.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

final class MediaDownloadTask implements Runnable
{
    final AlarmListPage owner;
    final MediaInfo alarmItem;
    final int position;
    
    MediaDownloadTask(final AlarmListPage page, final MediaInfo obj, final int n) {
        this.owner = page;
        this.alarmItem = obj;
        this.position = n;
    }
    
    @Override
    public final void run() {
        int n = 0;
        try {
            while (n < this.alarmItem.thumbUrls.size()) {
                final MediaItem mediaItem = new MediaItem();
                mediaItem.local = false;
                mediaItem.remote = true;
                mediaItem.deviceId = this.owner.sourceId;
                mediaItem.index = n + 1;
                mediaItem.path = (String)this.alarmItem.picUrls.get(n);
                final Message obtain = Message.obtain();
                obtain.what = 1;
                final Bundle data = new Bundle();
                // The count is one-based, so the third picture reports 3, which UiHandler uses as
                // the item index and to decide whether to show the timeout toast.
                data.putInt("media_count", n + 1);
                data.putInt("media_size", this.alarmItem.picUrls.size());
                data.putInt("position", this.position);
                data.putString("path", (String)this.alarmItem.picUrls.get(n));
                obtain.setData(data);
                this.owner.imageBytes = AlarmListPage.downloadBytes((String)this.alarmItem.picUrls.get(n));
                this.owner.uiHandler.sendMessage(obtain);
                ++n;
            }
        }
        catch (Exception ex) {
            final Message obtain2 = Message.obtain();
            obtain2.what = 2;
            this.owner.uiHandler.sendMessage(obtain2);
            ex.printStackTrace();
        }
    }
}
