/*
 * Listener for the one-button tip dialog that PlayerMessageHandler's case 1004 builds; confirm and
 * cancel both just cancel the activity's current confirm dialog, found through the handler.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.MonitorMediaPlayActivity;

final class DialogCancelListener2 implements DialogButtonListener {
   final PlayerMessageHandler handler;

   DialogCancelListener2(PlayerMessageHandler handler) {
      this.handler = handler;
   }

   public final void onConfirm(View v) {
      MonitorMediaPlayActivity.getConfirmDialog(this.handler.activity).cancel();
   }

   public final void onCancel(View v) {
      MonitorMediaPlayActivity.getConfirmDialog(this.handler.activity).cancel();
   }
}
