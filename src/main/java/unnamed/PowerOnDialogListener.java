/*
 * Handles the dialog the setup page shows when the phone is not on Wi-Fi. Confirming closes it
 * and, whenever the page came from monitor playback, sets the shared redirect flag and reopens
 * playback with the page's stored media; otherwise it goes back. Unlike the exit listener, it
 * neither checks nor clears the page's pendingReturn. Cancelling only closes the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;

final class PowerOnDialogListener implements DialogButtonListener {
	final ConfirmDialog dialog;
	final WifiSettingPage page;

	PowerOnDialogListener(WifiSettingPage page, ConfirmDialog dialog) {
		this.page = page;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		this.dialog.cancel();
		if(this.page.fromMonitor) {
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
