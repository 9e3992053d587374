/*
 * Handles the two buttons of the confirmation dialog that MediaShowPage opens before deleting the
 * item it shows. Confirm deletes the file, and for a video also the thumbnail file stored next to
 * it, then updates the page's list, adapter and index and posts MOVE_TO_NEXT to the host's UI
 * handler. When no items remain, it deletes the item's folder, recreates the base directories and
 * leaves the page. Cancel only closes the dialog.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

import java.io.File;

/**
 * Holds the page, the item to delete and the dialog so that onConfirm can update the page and
 * close the dialog.
 */
final class DeleteShownMediaConfirmListener implements DialogButtonListener
{
    final MediaShowPage page;
    final MediaItem targetMedia;
    final ConfirmDialog confirmDialog;

    DeleteShownMediaConfirmListener(MediaShowPage mediashowpage, MediaItem mediaitem, ConfirmDialog confirmdialog)
    {
        page = mediashowpage;
        targetMedia = mediaitem;
        confirmDialog = confirmdialog;
    }

    @Override
    public final void onCancel(View view)
    {     
        confirmDialog.cancel();
    }

    @Override
    public final void onConfirm(View view)
    {
        File newFile = null;
        MediaItem media = targetMedia;
        newFile = new File(targetMedia.path);
        // Nothing runs when the file is already gone, and the dialog is cancelled only inside this
        // branch.
        if (newFile.exists())
        {
            File newFile2 = null;
            if (media.isImage)
            {
                newFile.delete();
            }
            else
            {
                // A video also has a thumbnail stored without its extension
                newFile.delete();
                // The thumbnail path is the video path with its last extension removed, so
                // "/m/clip.mp4" gives "/m/clip"; a path with no "." makes lastIndexOf return -1
                // and substring throws.
                String imgPath = media.path.substring(0, media.path.lastIndexOf("."));
                newFile2 = new File(imgPath);
                if (newFile2.exists())
                {
                    newFile2.delete();
                }
            }
            // Success is judged only by the main file being absent; the thumbnail's deletion is
            // not checked.
            if (!newFile.exists())
            {
                CommonUtils.showToast(page.hostActivity, "删除成功！");    
                page.mediaList.remove(media);
                page.pagerAdapter.notifyDataSetChanged();
                // Steps back one place so that handleMessage shows the neighbour: deleting index 3
                // of 5 leaves index 2, and deleting index 0 leaves -1, which handleMessage treats
                // as out of range and replaces with the pager's position.
                page.currentIndex--;
                Message msg = Message.obtain();
                msg.what = MediaShowPage.MOVE_TO_NEXT;
                ((BaseBusinessActivity)page.hostActivity).updateUIHandler.sendMessage(msg);
                // With items left, the folder is rescanned from the page's currentMedia path,
                // which is the item the page was opened with and not necessarily the one deleted;
                // onProgress then rebuilds mediaList.
                if (page.mediaList.size() != 0)
                {
                    ((BaseBusinessActivity)page.hostActivity).mediaSourceScannerAction.scan(page, page.currentMedia.path);
                }
                else
                {
                    // The parent folder of the page's currentMedia path is the group folder
                    // checked for emptiness below.
                    String lastPathSegment = new File(((MediaItem)page.currentMedia).path).getParent();
                    File folder = new File(lastPathSegment);
                    CommonUtils.deleteDirectory(((MediaItem)page.currentMedia).path);
                    // Only an emptied folder is removed; the video, image and save base
                    // directories are then created again so that later saves and scans have
                    // somewhere to go.
                    if (folder.listFiles().length == 0)
                    {
                        CommonUtils.deleteDirectory(lastPathSegment);
                        CommonUtils.createDirectory((new StringBuilder(String.valueOf(AppPrefs.videoDir))).append(File.separator).append(ServerConfig.username).toString());
                        CommonUtils.createDirectory(AppPrefs.imageDir);
                        CommonUtils.createDirectory((new StringBuilder(String.valueOf(AppPrefs.saveDir))).append(File.separator).append(ServerConfig.username).toString());
                    }
                    ((BaseBusinessActivity)page.hostActivity).updateUIHandler.sendEmptyMessage(35);
                    ((BaseBusinessActivity)page.hostActivity).onBackPressed();
                }
            }
            else
            {
                // On failure the list, adapter and index are left unchanged.
                CommonUtils.showToast(page.hostActivity, "删除失败！"); 

            }
            // Closes the dialog after both outcomes.
            confirmDialog.cancel();
        }
    }
}
