/*
 * Handles the login-notice confirm dialog. Confirming sets SafePage.loginNoticeState to "1", shows
 * progress and records 56 in pendingNotice so onFail can undo the change. It then sends the
 * login-notice request with the page as callback and closes the dialog; cancelling only closes it.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class LoginNoticeConfirmListener implements DialogButtonListener
{
    final SafePage page;
    final ConfirmDialog dialog;

    LoginNoticeConfirmListener(SafePage page, ConfirmDialog dialog)
    {
        this.page = page;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view)
    {
        SafePage.loginNoticeState = "1";
        CommonUtils.sendProgressMessage(page.activity, true);
        page.pendingNotice = 56;
        ((BaseBusinessActivity)this.page.activity).setUserLoginNoticeUIAction.request(SafePage.loginNoticeState, page);
        dialog.cancel();
    }

    @Override
    public void onCancel(View view)
    {
        dialog.cancel();
    }
}
