/*
 * Confirm-dialog handler for the Wi-Fi setup page, attached to the dialog opened from the
 * red-light text. Confirming closes the dialog and sends the host activity back one page.
 * Cancelling only closes the dialog.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class ConfigPageNetworkErrorListener implements DialogButtonListener {
    final WifiConfigPage page;
    final ConfirmDialog confirmDialog;

    ConfigPageNetworkErrorListener(WifiConfigPage wifiConfigPage, ConfirmDialog confirmDialog) {
        this.page = wifiConfigPage;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public final void onConfirm(View view) {
        this.confirmDialog.cancel();
        ((BaseBusinessActivity) this.page.context).onBackPressed();
    }

    @Override
    public final void onCancel(View view) {
        this.confirmDialog.cancel();
    }
}
