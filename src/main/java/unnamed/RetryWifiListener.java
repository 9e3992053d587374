/*
 * Confirm-dialog handler opened from the red-flicker text. Confirming resets the countdown and
 * returns the page to its Wi-Fi entry form with the last password filled in. The user must then
 * press next again to restart configuration.
 */
package unnamed;

import android.view.View;

final class RetryWifiListener implements DialogButtonListener {
    final WifiConfigPage page;
    final ConfirmDialog confirmDialog;

    RetryWifiListener(WifiConfigPage wifiConfigPage, ConfirmDialog confirmDialog) {
        this.page = wifiConfigPage;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public final void onConfirm(View view) {
        this.confirmDialog.cancel();
        this.page.countdown = 90;
        this.page.centerText.setText("连接无线");
        this.page.passwordEdit.setText(this.page.password);
        // 0 is VISIBLE and 8 is GONE, so the entry form replaces the error view.
        this.page.enterWifiLayout.setVisibility(0);
        this.page.errorLayout.setVisibility(8);
    }

    @Override
    public final void onCancel(View view) {
        this.confirmDialog.cancel();
    }
}
