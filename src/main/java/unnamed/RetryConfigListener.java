/*
 * Confirming the retry dialog restarts configuration with the page's stored ssid, password and
 * securityType. The countdown goes back to 90, the smart connection is reinitialised and started,
 * and message 117 starts a new ConnectionWaitTask.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class RetryConfigListener implements DialogButtonListener {
    final WifiSmartConnectPage page;
    final ConfirmDialog dialog;

    RetryConfigListener(WifiSmartConnectPage wsp2, ConfirmDialog confirmDialog) {
        page = wsp2;
        dialog = confirmDialog;
    }

    @Override
    public final void onConfirm(View v) {
        dialog.cancel();
        page.countdown = 90;
        // The second argument is 0 here, whereas the Next button passes 1.
        page.elianNative.InitSmartConnection(null, 0, 1);
        page.elianNative.StartSmartConnection(page.ssid, page.password, "account", page.securityType);
        ((BaseBusinessActivity) page.activityContext).updateUIHandler.sendEmptyMessage(117);
    }

    @Override
    public final void onCancel(View v) {
        dialog.cancel();
    }
}
