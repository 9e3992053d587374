/*
 * Confirm-dialog handler opened from the blue-flicker text. Confirming resets the countdown to 90
 * and starts Sadp configuration again with the last SSID and password. It then posts 117, which
 * starts a new ConnectTask.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class RetryConnectListener implements DialogButtonListener {
    final WifiConfigPage page;
    final ConfirmDialog confirmDialog;

    RetryConnectListener(WifiConfigPage wifiConfigPage, ConfirmDialog confirmDialog) {
        this.page = wifiConfigPage;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public final void onConfirm(View view) {
        this.confirmDialog.cancel();
        // The counter is reset first, so the new loop runs a full 90 ticks.
        this.page.countdown = 90;
        this.page.sadp.Sadp_StartConfig(this.page.context, this.page.ssid, this.page.password);
        ((BaseBusinessActivity) this.page.context).updateUIHandler.sendEmptyMessage(117);
    }

    @Override
    public final void onCancel(View view) {
        this.confirmDialog.cancel();
    }
}
