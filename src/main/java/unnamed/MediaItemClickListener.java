/*
 * Handles taps on an alarm row's video and picture controls, reading the row's MediaInfo from the
 * tapped view's tag. A video tap starts OnlineMediaPlayActivity directly with the first video URL.
 * A picture tap shows the page's progress dialog and calls downloadMedia, whose images UiHandler
 * later gathers and shows.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.OnlineMediaPlayActivity;

final class MediaItemClickListener implements AlarmItemActionListener
{
    final AlarmListPage owner;
    
    MediaItemClickListener(final AlarmListPage page) {
        this.owner = page;
    }
    
    @Override
    public final void onVideoClick(final View view) {
        // The tag must be a MediaInfo. An alarm with no video URLs only shows a "no alarm video"
        // toast.
        final MediaInfo info = (MediaInfo)view.getTag();
        if (info.vodUrls.size() <= 0) {
            CommonUtils.showToast(this.owner.hostActivity, "无告警视频");
        }
        else {
            this.owner.playOnReady = false;
            final String[] array = new String[info.vodUrls.size()];
            for (int i = 0; i < info.vodUrls.size(); ++i) {
                array[i] = (String)info.vodUrls.get(i);
            }
            this.owner.mediaItem = new MediaItem();
            // Only the first video URL is played.
            this.owner.mediaItem.path = (String)info.vodUrls.get(0);
            this.owner.mediaItem.deviceId = this.owner.sourceId;
            // Uses the source name fetched by MediaInfoCallback when it is non-empty, and
            // otherwise the name given to the page.
            String playName = this.owner.fallbackName;
            if (this.owner.playName != null && StringUtils.isNotEmpty(this.owner.playName)) {
                playName = this.owner.playName;
            }
            final Intent intent = new Intent();
            intent.setClass(this.owner.hostActivity, OnlineMediaPlayActivity.class);
            intent.putExtra("mpName", playName);
            // The file-name extra carries the source id.
            intent.putExtra("local_media_play_filename", this.owner.mediaItem.deviceId);
            intent.putExtra("local_media_play_path", this.owner.mediaItem.path);
            ((BaseBusinessActivity)this.owner.hostActivity).startActivity(intent);
        }
    }
    
    @Override
    public final void onImageOneClick(final View view) {
        final MediaInfo info = (MediaInfo)view.getTag();
        // A tap is ignored while the first picture is null. Position 0 marks the first picture,
        // and any exception while starting is only printed.
        if (info.picture != null) {
            try {
                this.owner.playOnReady = true;
                if (this.owner.progressDialog == null) {
                    this.owner.progressDialog = CustomProgressDialog.getInstance(this.owner.context);
                }
                this.owner.progressDialog.show();
                this.owner.downloadMedia(info, 0);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
    
    @Override
    public final void onImageTwoClick(final View view) {
        final MediaInfo info = (MediaInfo)view.getTag();
        // The second control checks the thumbnail field instead and passes position 1.
        if (info.thumbnail != null) {
            try {
                this.owner.playOnReady = true;
                if (this.owner.progressDialog == null) {
                    this.owner.progressDialog = CustomProgressDialog.getInstance(this.owner.context);
                }
                this.owner.progressDialog.show();
                this.owner.downloadMedia(info, 1);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
