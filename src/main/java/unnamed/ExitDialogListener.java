/*
 * Handles the confirm dialog shown when leaving device setup. Confirming closes the dialog. If the
 * page came from monitor playback and pendingReturn is still set, it sets the shared redirect flag
 * and reopens playback with the page's stored media; otherwise it goes back. Cancelling only
 * closes the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;

final class ExitDialogListener implements DialogButtonListener {
	final ConfirmDialog dialog;
	final WifiSettingPage page;

	ExitDialogListener(WifiSettingPage page, ConfirmDialog dialog) {
		this.page = page;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.cancel();
		if(this.page.fromMonitor && this.page.pendingReturn) {
			// Cleared before the launch, so the page's handleBack, which checks the same flag,
			// does not start playback a second time.
			this.page.pendingReturn = false;
			AppState.monitorRedirect = true;
			Intent intent = new Intent();
			intent.setClass(this.page.context, MonitorMediaPlayBackActivity.class);
			MonitorMediaPlayBackActivity.setbActivity(((BaseBusinessActivity)this.page.context));
			intent.putExtra("monitor_media_play", this.page.monitorMedia);
			intent.putExtra("needBack", true);
			intent.putExtra("isComeBack", true);
			((BaseBusinessActivity)this.page.context).startActivity(intent);
		}
		else {
			((BaseBusinessActivity)this.page.context).onBackPressed();
		}
	}

	@Override
	public final void onCancel(View view) {
		this.dialog.cancel();
	}
}
