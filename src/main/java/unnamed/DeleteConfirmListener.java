/*
 * Handles the buttons of VideoThumbnailPage's delete confirm dialog. Confirm tries to delete each
 * file in the shared static selection and removes from the page's items every entry whose file is
 * gone. It then shows a summary toast, empties the selection and posts 68. Cancel only closes the
 * dialog.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

import java.io.File;
import java.util.Iterator;

final class DeleteConfirmListener implements DialogButtonListener {
    final VideoThumbnailPage page;
    final ConfirmDialog dialog;

    DeleteConfirmListener(VideoThumbnailPage thumbnailPage, ConfirmDialog confirmDialog) {
        page = thumbnailPage;
        dialog = confirmDialog;
    }

    @Override
    public final void onConfirm(View view) {
        int successNum = 0;
        int failNum = 0;

        for (Iterator iterator = VideoThumbnailPage.selectedItems.iterator(); iterator.hasNext(); ) {
            MediaItem mediaItemBean = (MediaItem) iterator.next();
            ((MediaItem) mediaItemBean).selected = false;
            File file = new File(((MediaItem) mediaItemBean).path);
            CommonUtils.deleteFile(((MediaItem) mediaItemBean).path);
            // Success is judged by the file being absent afterwards, not by what deleteFile
            // returns. For example, 3 selected files with 1 still present produce "成功删除2个，失败1个".
            if (!file.exists()) {
                successNum++;
                (page.items).remove(mediaItemBean);
                // When the last item is removed the page is left at once, and the loop still
                // carries on over the rest of the selection.
                if ((page.items).size() == 0)
                    ((BaseBusinessActivity) page.hostActivity).onBackPressed();
            } else {
                failNum++;
            }
        }


        if (failNum == 0) {
            CommonUtils.showToast(page.hostActivity, "删除成功！");
        } else if (successNum == 0) {
            CommonUtils.showToast(page.hostActivity, "删除失败！");
        } else {
            CommonUtils.showToast(page.hostActivity, "成功删除" + successNum + "个，失败" + failNum + "个");
        }
        VideoThumbnailPage.selectedItems.clear();


        ((BaseBusinessActivity) page.hostActivity).updateUIHandler.sendEmptyMessage(68);
        dialog.cancel();
    }

    @Override
    public final void onCancel(View view) {
        dialog.cancel();
    }
}
