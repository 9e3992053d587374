/*
 * Handles the buttons of the clear-statistics confirm dialog. Confirm resets the traffic counters,
 * posts message 38 to the host's updateUIHandler, which TrafficStatPage answers by redrawing, and
 * then closes the dialog. Cancel only closes it.
 */
package unnamed;

import android.os.Message;
import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class ClearStatsListener implements DialogButtonListener {
    final TrafficStatPage page;
    final ConfirmDialog dialog;

    ClearStatsListener(TrafficStatPage statPage, ConfirmDialog confirmDialog) {
        page = statPage;
        dialog = confirmDialog;
    }

    @Override
    public final void onConfirm(View view) {
        CommonUtils.resetTrafficStats();
        Message msg = Message.obtain();
        msg.what = 38;
        ((BaseBusinessActivity) page.hostActivity).updateUIHandler
                .sendMessage(msg);
        dialog.cancel();
    }

    @Override
    public final void onCancel(View view) {
        dialog.cancel();
    }
}
