/*
 * Turns messages from the download thread and the thumbnail callbacks into UI changes on
 * AlarmListPage, running on the Looper of the thread that created the page. Code 1 collects each
 * downloaded picture into pendingMedia and opens MediaShowPage once the count reaches the total.
 * Code 2 reports a failed download, and code 109 counts a thumbnail event and refreshes the
 * adapter.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class UiHandler extends Handler
{
    final AlarmListPage owner;
    
    UiHandler(final AlarmListPage page) {
        this.owner = page;
    }
    
    @Override
    public final void handleMessage(final Message message) {
        switch (message.what) {
            case 1: {
                // One image was downloaded; show all of them once every image is in
                final Bundle data = message.getData();
                final int mediaSize = data.getInt("media_size");
                final int position = data.getInt("position");
                final MediaItem mediaItem = new MediaItem();
                mediaItem.local = false;
                mediaItem.remote = true;
                mediaItem.deviceId = this.owner.sourceId;
                mediaItem.index = data.getInt("media_count");
                mediaItem.path = data.getString("path");
                // Null bytes mean the download failed, and the dialog is closed. If the timeout
                // flag is set, the first image shows a timeout toast and keeps the flag, while a
                // later image clears it silently; otherwise a network-error toast is shown. In
                // every case pendingMedia does not reach media_size for this download, so the show
                // page does not open.
                if (this.owner.imageBytes == null) {
                    if (this.owner.progressDialog != null) {
                        this.owner.progressDialog.dismiss();
                        this.owner.progressDialog = null;
                    }
                    if (AlarmListPage.connectionTimedOut) {
                        if (mediaItem.index == 1) {
                            CommonUtils.showToast(this.owner.hostActivity, "连接超时，请检查网络后重试");
                            return;
                        }
                        AlarmListPage.connectionTimedOut = false;
                        return;
                    }
                    CommonUtils.showToast(this.owner.hostActivity, "网络异常，请检查网络后重试");
                    return;
                }
                else {
                    // The image reaches the list only if it decodes. For example, with media_size
                    // 2 the first message just adds its item and the second one opens the page.
                    mediaItem.bitmap = BitmapFactory.decodeByteArray(this.owner.imageBytes, 0, this.owner.imageBytes.length);
                    this.owner.pendingMedia.add(mediaItem);
                    if (this.owner.pendingMedia.size() == mediaSize) {
                        // The lead item carries only the source id; the collected images and the
                        // tapped position go to setMediaList.
                        final MediaItem mediaItem2 = new MediaItem();
                        mediaItem2.deviceId = this.owner.sourceId;
                        final MediaShowPage showPage = new MediaShowPage((BaseBusinessActivity)this.owner.hostActivity);
                        showPage.setMediaList(mediaItem2, this.owner.pendingMedia, this.owner.playName, this.owner.sourceId, false, true, false, position);
                        if (this.owner.progressDialog != null) {
                            this.owner.progressDialog.dismiss();
                            this.owner.progressDialog = null;
                        }
                        ((BaseBusinessActivity)this.owner.hostActivity).changePage(showPage, 0);
                        return;
                    }
                    break;
                }
            }
            case 2: {
                if (this.owner.progressDialog != null) {
                    this.owner.progressDialog.dismiss();
                    this.owner.progressDialog = null;
                }
                // Shows a "link failed" toast after closing the dialog.
                CommonUtils.showToast(this.owner.hostActivity, "链接失败");
                break;
            }
            case 109: {
                // A thumbnail finished loading: refresh the list
                final AlarmListPage owner = this.owner;
                // Both the start and the completion of a load count, so each thumbnail adds 2.
                ++owner.loadedImageCount;
                // The list is refreshed only while the count is at most the list size; with 3
                // alarms, events 1 to 3 refresh it and later events do not.
                if (this.owner.alarmList == null || this.owner.alarmList.size() < this.owner.loadedImageCount) {
                    break;
                }
                this.owner.adapter.setItems(this.owner.alarmList);
                this.owner.adapter.notifyDataSetChanged();
                break;
            }
            default:
        }
    }
}
