/*
 * Handles the buttons of the exit dialog. Confirm stops the wait loop by setting cancelled, stops
 * the smart connection once the page has left the entry form, and marks setup done in the
 * preferences. It then either reopens the monitor playback activity with the page's params or
 * presses back twice.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;

final class ExitConfirmListener implements DialogButtonListener {
    final WifiSmartConnectPage page;
    final ConfirmDialog dialog;

    ExitConfirmListener(WifiSmartConnectPage wsp2, ConfirmDialog confirmDialog) {
        page = wsp2;
        dialog = confirmDialog;
    }

    @Override
    public final void onConfirm(View v) {
        dialog.cancel();
        page.cancelled = true;
        // Message 117 hides the entry layout when the broadcast starts, so the stop call is made
        // only in that state.
        if (page.enterWifiLayout.getVisibility() == View.GONE) {
            page.elianNative.StopSmartConnection();
        }
        AppPrefs.getInstance(page.activityContext).setSetupDone(true);
        if (page.fromMonitor) {
            AppState.monitorFlag = true;
            AppState.returnFlag = true;
            Intent intentList = new Intent();
            intentList.setClass(page.activityContext, MonitorMediaPlayBackActivity.class);
            MonitorMediaPlayBackActivity.setbActivity((BaseBusinessActivity) page.activityContext);
            intentList.putExtra("monitor_media_play", page.params);
            intentList.putExtra("needBack", false);
            intentList.putExtra("isComeBack", true);
            intentList.putExtra("needBackTwo", true);
            ((BaseBusinessActivity) page.activityContext).startActivity(intentList);
            LogUtil.log("test", "开始返回");
        } else {
            ((BaseBusinessActivity) page.activityContext).onBackPressed();
            ((BaseBusinessActivity) page.activityContext).onBackPressed();
        }
    }

    @Override
    public final void onCancel(View v) {
        dialog.cancel();
    }
}
