/*
 * Confirming the reset-Wi-Fi help dialog returns the page to its entry form. The countdown goes
 * back to 90, the title is restored, the stored password is refilled, the entry layout is shown
 * and the error layout is hidden. Cancel only closes the dialog.
 */
package unnamed;

import android.view.View;

final class ResetWifiListener implements DialogButtonListener {
    final WifiSmartConnectPage page;
    final ConfirmDialog dialog;

    ResetWifiListener(WifiSmartConnectPage wsp2, ConfirmDialog confirmDialog) {
        page = wsp2;
        dialog = confirmDialog;
    }

    @Override
    public final void onConfirm(View v) {
        dialog.cancel();
        page.countdown = 90;
        page.centerText.setText("连接无线");
        page.passwordInput.setText(page.password);
        page.enterWifiLayout.setVisibility(View.VISIBLE);
        page.errorLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onCancel(View v) {
        dialog.cancel();
    }
}
