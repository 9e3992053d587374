/*
 * Handles the buttons of the text-entry dialog shown before a cloud upload. On confirm, a
 * non-empty entry is stored on the page and a FileUploadTask for the page's imagePath starts on a
 * new thread while the shared progress dialog is shown. An empty entry only raises a toast and
 * leaves the dialog open.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.R;

final class InputDialogListener implements DialogButtonListener {
    final MediaSourcePage owner;
    final ConfirmDialog    dialog;

    InputDialogListener(MediaSourcePage mediaSourcePage, ConfirmDialog confirmdialog) {
        owner = mediaSourcePage;
        dialog = confirmdialog;
    }

    @Override
    final public void onConfirm(View view) {
        String s = ((EditText) dialog.findViewById(R.id.enter_content)).getText().toString();
        if (s.length() > 0) {
            dialog.cancel();
            // This must be set before the upload thread starts, because message 13 later sends
            // inputText as the uploaded file's content.
            owner.inputText = s;
            (new Thread(new FileUploadTask(owner, owner.imagePath))).start();
            if (owner.progressDialog == null)
                owner.progressDialog = CustomProgressDialog.show(owner.context);
            owner.progressDialog.show();
        } else {
            CommonUtils.showToast(owner.hostActivity, "\u63d0\u4ea4\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a\uff01");
        }
    }

    @Override
    final public void onCancel(View view) {
        dialog.cancel();
    }
}
