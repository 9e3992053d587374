/*
 * Implements both dialog buttons for the 1004 info dialog, and each one cancels it. The activity
 * is reached through the handler that created the listener.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.CloudMediaPlayActivity;

final class DialogCancelListener implements DialogButtonListener {
    final CloudMediaPlayHandler handler;

    DialogCancelListener(CloudMediaPlayHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onConfirm(View v) {
        // Cancels whichever dialog setDialog last stored on the activity, not one captured when
        // the listener was created.
        CloudMediaPlayActivity.getDialog(handler.activity).cancel();
    }

    @Override
    public final void onCancel(View v) {
        CloudMediaPlayActivity.getDialog(handler.activity).cancel();
    }
}
