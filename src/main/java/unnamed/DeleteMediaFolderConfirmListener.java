/*
 * Handles the two buttons of the delete confirmation for one MediaItem folder. On confirm it shows
 * the adapter's shared progress dialog, deletes the folder, drops the item from the adapter's list
 * and asks MainFrontActivity's handler to refresh; on cancel it only closes the dialog.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.MainFrontActivity;

import java.io.File;

final class DeleteMediaFolderConfirmListener implements DialogButtonListener {
    final MediaResourceAdapter adapter;

    final MediaItem item;

    final ConfirmDialog dialog;

    DeleteMediaFolderConfirmListener(MediaResourceAdapter adapter2, MediaItem item2, ConfirmDialog dialog2) {
        super();
        this.adapter = adapter2;
        this.item = item2;
        this.dialog = dialog2;
    }

    @Override
    public void onConfirm(View v) {

        // The progress dialog lives on the adapter and is created on demand; it is dismissed and
        // set to null at the end, so the next confirm builds a new one.
        if (adapter.progressDialog == null) {
            adapter.progressDialog = CustomProgressDialog.show(adapter.context);
        }
        adapter.progressDialog.show();

        File source = new File(item.path);
        // Only an existing directory is deleted; otherwise the confirm dialog stays open and only
        // the progress dialog is dismissed.
        if (source.exists() && source.isDirectory()) {
            CommonUtils.deleteDirectory(item.path);
            // Success is judged by the folder no longer existing, not by a return value from
            // deleteDirectory.
            if (!source.exists()) {
                CommonUtils.showToast(adapter.context, "删除成功！");
                adapter.items.remove(item);
                String parentPath = source.getParent();
                File parentFile = new File(parentPath);
                File[] content = parentFile.listFiles();
                // When the removed folder was the last entry in its parent, the parent goes too,
                // and the per-user video and photo roots and the temp directory are recreated.
                if (content.length == 0) {
                    CommonUtils.deleteDirectory(parentPath);
                    CommonUtils.createDirectory(AppPrefs.videoRootDir + File.separator + ServerConfig.username);
                    CommonUtils.createDirectory(AppPrefs.tempDir);
                    CommonUtils.createDirectory(AppPrefs.photoRootDir + File.separator + ServerConfig.username);
                }
                ((MainFrontActivity) adapter.context).updateUIHandler.sendEmptyMessage(35);
            } else {
                CommonUtils.showToast(adapter.context, "删除失败！");
            }
            dialog.cancel();
        }

        if (adapter.progressDialog != null) {
            adapter.progressDialog.dismiss();
            adapter.progressDialog = null;
        }
    }

    @Override
    public void onCancel(View v) {
        dialog.cancel();
    }
}
