/*
 * Handles the two buttons of a dialog that asks before deleting a cloud file. Confirm closes the
 * dialog and asks the host activity's add-or-delete action to act on the page's stored fileId,
 * with a StatusListener built on this listener receiving the outcome. Cancel only closes the
 * dialog.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class DeleteCloudFileConfirmListener implements DialogButtonListener {
    final MediaSourcePage owner;
    final ConfirmDialog    dialog;

    DeleteCloudFileConfirmListener(MediaSourcePage mediaSourcePage, ConfirmDialog confirmdialog) {
        owner = mediaSourcePage;
        dialog = confirmdialog;
    }

    @Override
    final public void onConfirm(View view) {
        dialog.cancel();
        ProgramDetail programdetail = new ProgramDetail();
        programdetail.fileId = owner.fileId;
        // operType "1" here, while the upload path in message 13 sends "0".
        programdetail.operType = "1";
        ((BaseBusinessActivity) owner.hostActivity).addOrDelFilesUIAction.addOrDeleteFiles(programdetail, new StatusListener(this));
    }

    @Override
    final public void onCancel(View view) {
        dialog.cancel();
    }
}
