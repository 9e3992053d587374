/*
 * Confirm-dialog handler for leaving device setup from the Wi-Fi page's cancel button. Confirming
 * sets cancelled so the ConnectTask loop stops at its next check. It also marks data for refresh
 * and then either reopens the playback activity for the device or backs out two pages.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;

final class ExitConfigListener implements DialogButtonListener {
    final WifiConfigPage page;
    final ConfirmDialog confirmDialog;

    ExitConfigListener(WifiConfigPage wifiConfigPage, ConfirmDialog confirmDialog) {
        this.page = wifiConfigPage;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public final void onConfirm(View view) {
        this.confirmDialog.cancel();
        this.page.cancelled = true;
        // 8 is View.GONE. The entry form is hidden only after message 117, so Sadp configuration
        // is stopped only once it may have started.
        if (this.page.enterWifiLayout.getVisibility() == 8) {
            this.page.sadp.Sadp_StopConfig(this.page.context);
        }
        AppPrefs.getInstance(this.page.context).setNeedRefresh(true);
        if (this.page.fromMonitor) {
            LogUtil.log("test", "点击退出配置");
            // These static flags are set before the playback activity starts so that it can find
            // them.
            AppState.exitedConfig = true;
            AppState.reopenPlayback = true;
            Intent intent = new Intent();
            intent.setClass(this.page.context, MonitorMediaPlayBackActivity.class);
            MonitorMediaPlayBackActivity.setbActivity((BaseBusinessActivity) this.page.context);
            intent.putExtra("monitor_media_play", this.page.deviceInfo);
            intent.putExtra("needBack", false);
            intent.putExtra("isComeBack", true);
            intent.putExtra("needBackTwo", true);
            ((BaseBusinessActivity) this.page.context).startActivity(intent);
            return;
        }
        ((BaseBusinessActivity) this.page.context).onBackPressed();
        ((BaseBusinessActivity) this.page.context).onBackPressed();
    }

    @Override
    public final void onCancel(View view) {
        this.confirmDialog.cancel();
    }
}
