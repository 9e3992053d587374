/*
 * Receives the outcome of a billing-account delete started from the confirmation dialog. Start
 * shows progress, and a failure or progress event hides it. A TitledValue result hides progress
 * and becomes message 75 on the activity's updateUIHandler, with its index as key and its label as
 * message; AccountManagePage.handleMessage leaves the page when the index is 0 and otherwise only
 * shows a toast. The activity is reached through the click listener's page.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class DeleteAccountCallback implements TaskCallback {
    final DeleteAccountClickListener parent;

    DeleteAccountCallback(DeleteAccountClickListener paramDeleteAccountClickListener) {
        this.parent = paramDeleteAccountClickListener;
    }

    @Override
    public void onStart2() {
        CommonUtils.sendProgressMessage(this.parent.page.activity, true);
    }

    @Override
    public void onFail(int paramInt, String paramString) {
        CommonUtils.sendProgressMessage(this.parent.page.activity, false);
    }

    /**
     * A null result or one of another type only hides progress, so no message is posted and the
     * page stays as it is.
     */
    @Override
    public void onResult(Object paramObject) {
        CommonUtils.sendProgressMessage(this.parent.page.activity, false);
        if ((paramObject != null) && ((paramObject instanceof TitledValue))) {
            TitledValue titledValue = (TitledValue) paramObject;
            Message localMessage = Message.obtain();
            localMessage.what = 75;
            Bundle localBundle = new Bundle();
            localBundle.putInt("key", titledValue.index);
            localBundle.putString("message", titledValue.label);
            localMessage.setData(localBundle);
            ((BaseBusinessActivity) this.parent.page.activity).updateUIHandler.sendMessage(localMessage);
        }
    }

    @Override
    public void onProgress(Object paramObject, int paramInt) {
        CommonUtils.sendProgressMessage(this.parent.page.activity, false);
    }
}
