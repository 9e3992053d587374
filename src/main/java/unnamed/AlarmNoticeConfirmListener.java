/*
 * Handles the alarm-notice confirm dialog. Confirming sets SafePage.alarmNoticeState to "1", shows
 * progress and records 85 in pendingNotice so onFail can undo the change. It then sends the
 * request with the page as callback and closes the dialog; cancelling only closes it.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class AlarmNoticeConfirmListener implements DialogButtonListener
{
    final SafePage page;
    final ConfirmDialog dialog;

    AlarmNoticeConfirmListener(SafePage pg, ConfirmDialog dialog)
    {
        this.page = pg;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm(View view)
    {
        SafePage.alarmNoticeState = "1";
        CommonUtils.sendProgressMessage(page.activity, true);
        page.pendingNotice = 85;
        ((BaseBusinessActivity)page.activity).setAlarmNoticeUIAction.request(SafePage.alarmNoticeState, page);
        dialog.cancel();
    }

    @Override
    public void onCancel(View view)
    {
        dialog.cancel();
    }
}
