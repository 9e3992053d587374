package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class NetworkErrorListener2 implements DialogButtonListener {
    final WifiConfigPage page;
    final ConfirmDialog confirmDialog;

    NetworkErrorListener2(WifiConfigPage wifiConfigPage, ConfirmDialog confirmDialog) {
        this.page = wifiConfigPage;
        this.confirmDialog = confirmDialog;
    }

    /**
     * Confirm closes the dialog and leaves the page with one back press. Cancel only closes the
     * dialog.
     */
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
