/*
 * Runs the confirmed delete of the shown media item. It removes the file from disk, plus a
 * companion file for videos, then updates the activity's list, pager and page counter. It also
 * clears out the folder when nothing is left. Cancel only closes the dialog.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.ixvelor.android.surfingeyes.ShowMediaFromYun;

import java.io.File;

// 点击删除媒体图标，弹出确认框后，点击确认按钮后的响应事件
public final class DeleteMediaListener implements DialogButtonListener {

    final ShowMediaFromYun activity;
    final MediaItem media;
    final ConfirmDialog dialog;

    public DeleteMediaListener(ShowMediaFromYun activity, MediaItem media, ConfirmDialog dialog) {
        this.activity = activity;
        this.media = media;
        this.dialog = dialog;
    }

    @Override
    public final void onConfirm(View v) {
        File localMediaPath = new File(media.path);

        // 如果文件存在，则删除该文件文件
        if (localMediaPath.exists()) {
            // 如果是图片文件
            if (media.isImage) {
                localMediaPath.delete();
            } else {
                localMediaPath.delete();
                // For a video, the path without its last extension names a companion
                // file, e.g. "x.y.jpg" gives "x.y". The path must contain a dot, or substring(0,
                // -1) throws.
                String videoPath = media.path.substring(0, media.path.lastIndexOf("."));
                File localVideoPath = new File(videoPath);
                if (localVideoPath.exists()) {
                    localVideoPath.delete();
                }
            }
            // 判断文件是否被删除
            if (!localMediaPath.exists()) {
                CommonUtils.showToast(activity, "删除成功！");
                // 从media列表中移除
                activity.mediaList.remove(media);
                activity.pagerAdapter.notifyDataSetChanged();
                // The index steps back because the list is now one shorter. For example, deleting
                // the item at index 0 leaves -1, and the 0x20 handler then falls back to the
                // pager's current page to redraw the counter.
                activity.currentIndex--;
                // 滑动图片，更新底部的页码
                Message obtain = Message.obtain();
                obtain.what = 0x20;
                activity.handler.sendMessage(obtain);
                // 如果为空，则删除文件夹
                if (activity.mediaList.size() == 0) {
                    // Once the list is empty, the directory at the current media's path is deleted
                    // first, and its parent is checked afterwards.
                    String mediaPath = activity.currentMedia.path;
                    String parentPath = new File(activity.currentMedia.path).getParent();
                    File file = new File(parentPath);
                    CommonUtils.deleteDirectory(mediaPath);
                    // 如果父目录为空，则继续删除
                    if (file.listFiles().length == 0) {
                        CommonUtils.deleteDirectory(parentPath);
                        // 重建目录
                        CommonUtils.createDirectory(AppPrefs.videoDirectory + File.separator + ServerConfig.username);
                        CommonUtils.createDirectory(AppPrefs.photoDirectory);
                        CommonUtils.createDirectory(AppPrefs.thumbnailDirectory + File.separator + ServerConfig.username);

                    }
                    // Posted only after the list has emptied and the directories have been
                    // handled.
                    activity.handler.sendEmptyMessage(0x23);
                }
            }
            dialog.cancel();
        }
    }

    @Override
    public final void onCancel(View v) {
        dialog.cancel();
    }
}
