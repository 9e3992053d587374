/*
 * Task callback for an EditGroupPage request. Every outcome closes the page's progress dialog. A
 * GroupListResult also replaces the page's group list and posts message 102, carrying the result
 * status, to the activity handler.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class DismissingCallback implements TaskCallback {
    final EditGroupPage owner;

    DismissingCallback(EditGroupPage owner0) {
        owner = owner0;
    }

    @Override
    public final void onStart2() {
    }

    @Override
    public final void onFail(int i, String s) {
        // Nulling the field after dismissing means a later callback skips the dismiss, and the
        // page can create a fresh dialog.
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
            owner.progressDialog = null;
        }
    }

    @Override
    public final void onResult(Object obj) {
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
            owner.progressDialog = null;
        }
        if (obj instanceof GroupListResult) {
            GroupListResult grouplistresult = (GroupListResult) obj;
            // The list is stored before message 102 is posted, so the handler already sees the new
            // groups.
            owner.groups = (ArrayList) grouplistresult.groupList;
            Message message = Message.obtain();
            message.what = 102;
            Bundle bundle = new Bundle();
            bundle.putInt("key", grouplistresult.status);
            message.setData(bundle);
            ((BaseBusinessActivity) owner.activity).updateUIHandler.sendMessage(message);
        }
    }

    @Override
    public final void onProgress(Object obj, int i) {
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
            owner.progressDialog = null;
        }
    }
}
