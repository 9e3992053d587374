/*
 * Confirm-dialog handler used by showMessageDialog. Confirming closes the dialog and backs out of
 * the page, and cancelling only closes it.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class WifiBackDialogListener implements DialogButtonListener {
    final WifiConfigPage page;
    final ConfirmDialog confirmDialog;

    WifiBackDialogListener(WifiConfigPage wifiConfigPage, ConfirmDialog confirmDialog) {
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
