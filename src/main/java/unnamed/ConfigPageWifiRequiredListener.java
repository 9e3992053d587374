/*
 * Button handler for the dialog on the Wi-Fi configuration page that says Wi-Fi is needed. Both
 * buttons close the dialog, and confirm also sends one back press to the page's activity.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class ConfigPageWifiRequiredListener implements DialogButtonListener {
    /**
     * Its context must be a BaseBusinessActivity, or the cast in onConfirm throws
     * ClassCastException.
     */
    final WifiConfigPage page;
    final ConfirmDialog confirmDialog;

    ConfigPageWifiRequiredListener(WifiConfigPage wifiConfigPage, ConfirmDialog confirmDialog) {
        this.page = wifiConfigPage;
        this.confirmDialog = confirmDialog;
    }

    /**
     * Confirm closes the dialog and leaves the page, since configuration cannot run without Wi-Fi.
     */
    @Override
    public final void onConfirm(View view) {
        this.confirmDialog.cancel();
        ((BaseBusinessActivity) this.page.context).onBackPressed();
    }

    /**
     * The page stays open, so the user stays on it without Wi-Fi.
     */
    @Override
    public final void onCancel(View view) {
        this.confirmDialog.cancel();
    }
}
