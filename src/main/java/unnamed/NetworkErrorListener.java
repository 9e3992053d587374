/*
 * Buttons for the network-error help dialog. Both close it, and only confirm also sends the
 * activity a back press, leaving the configuration page.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class NetworkErrorListener implements DialogButtonListener {
    final WifiSmartConnectPage page;
    final ConfirmDialog dialog;

    NetworkErrorListener(WifiSmartConnectPage wsp2, ConfirmDialog confirmDialog) {
        page = wsp2;
        dialog = confirmDialog;
    }

    @Override
    public final void onConfirm(View v) {
        dialog.cancel();
        ((BaseBusinessActivity) page.activityContext).onBackPressed();
    }

    @Override
    public final void onCancel(View v) {
        dialog.cancel();
    }
}
