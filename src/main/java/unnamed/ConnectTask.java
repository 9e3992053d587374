/*
 * Background loop for the connect phase of Wi-Fi setup. It runs on a thread started by the page's
 * message 117 and shares countdown, cancelled and connectOk with the page and its two callbacks.
 * Every pass posts message 4 to refresh the countdown text. The loop ends on timeout, cancel or
 * success, and then posts 118 so the page shows the outcome on its handler thread.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class ConnectTask implements Runnable {
    final WifiConfigPage page;

    ConnectTask(WifiConfigPage wifiConfigPage) {
        this.page = wifiConfigPage;
    }

    @Override
    public final void run() {
        // Counts down once per second and asks the server every 5 seconds whether the device is online
        while (this.page.countdown > 0 && !this.page.cancelled) {
            if (!this.page.connectOk && this.page.countdown % 5 == 0) {
                // From the monitor screen the device is tested by serial. Otherwise an add request
                // is sent with its serial and name. Either callback sets connectOk from the reply
                // status.
                if (this.page.fromMonitor) {
                    LogUtil.log("test", "重新连接");
                    LogUtil.log("test", "重新连接--->" + this.page.deviceInfo.puSn);
                    PuNetworkParam reqParam = new PuNetworkParam();
                    reqParam.puSn = this.page.deviceInfo.puSn;
                    ((BaseBusinessActivity) this.page.context).puTestWifiUIAction.execute(reqParam, new ReconnectCallback(this));
                } else {
                    LogUtil.log("test", "首次连接");
                    AddDeviceRequest addDeviceReq = new AddDeviceRequest();
                    addDeviceReq.puSn = this.page.deviceInfo.puSn;
                    addDeviceReq.puName = this.page.deviceInfo.mpName;
                    LogUtil.log("test", "mpId----->" + this.page.deviceInfo.mpId);
                    LogUtil.log("test", "mpName----->" + this.page.deviceInfo.mpName);
                    // groupId defaults to the empty string, and in that case the request is sent
                    // without a group.
                    if (!"".equals(this.page.groupId)) {
                        addDeviceReq.groupId = this.page.groupId;
                        LogUtil.log("test", "groupId----->" + this.page.groupId);
                    }
                    ((BaseBusinessActivity) this.page.context).puAddUIAction.execute(addDeviceReq, new FirstConnectCallback(this));
                }
            }
            ((BaseBusinessActivity) this.page.context).updateUIHandler.sendEmptyMessage(4);
            this.page.countdown--;
            // Progress grows as the counter falls. Countdown 89 gives 1 and countdown 0 gives 90,
            // which is the full initial count.
            this.page.progressBar.setProgress(90 - this.page.countdown);
            try {
                Thread.sleep(1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This is checked after the sleep so that a success reported during the wait ends the
            // loop without another tick.
            if (this.page.connectOk) {
                break;
            }
        }
        ((BaseBusinessActivity) this.page.context).updateUIHandler.sendEmptyMessage(118);
    }
}
