/*
 * Background loop, started by the page on message 117, that ticks the page's countdown down once
 * per second and polls the server until setupDone is set, the countdown reaches zero or the page
 * sets cancelled. The callbacks it creates write setupDone on the shared page, and the loop reads
 * it to stop. Each tick posts message 4 to refresh the wait text, and the end posts message 118 so
 * the page can show success or the error layout.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class ConnectionWaitTask implements Runnable {
    final WifiSmartConnectPage page;

    ConnectionWaitTask(WifiSmartConnectPage wsp2) {
        this.page = wsp2;
    }

    @Override
    public final void run() {
        while (page.countdown > 0 && !page.cancelled) {
            // The test runs before the decrement, so with countdown starting at 90 a request goes
            // out at 90, 85, …, 5, which is at most 18 while nothing has succeeded.
            if (!page.setupDone && page.countdown % 5 == 0) {
                if (page.fromMonitor) {
                    PuNetworkParam puNetworkParam = new PuNetworkParam();
                    puNetworkParam.puSn = page.params.puSn;
                    ((BaseBusinessActivity) page.activityContext).puTestWifiUIAction.execute(
                            puNetworkParam, new ConnectResultCallback(this));
                } else {
                    AddDeviceRequest addDeviceRequest = new AddDeviceRequest();
                    addDeviceRequest.puSn = page.params.puSn;
                    addDeviceRequest.puName = page.params.mpName;
                    if (!"".equals(page.groupId)) {
                        addDeviceRequest.groupId = page.groupId;
                    }
                    ((BaseBusinessActivity) page.activityContext).puAddUIAction.execute(
                            addDeviceRequest, new AddDeviceResultCallback(this));
                }
            }

            ((BaseBusinessActivity) page.activityContext).updateUIHandler.sendEmptyMessage(4);
            page.countdown--;
            // After the first tick countdown is 89, giving progress 1, and a full run ends at 90.
            page.progressBar.setProgress(90 - page.countdown);
            try {
                Thread.sleep(1000L);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            if (page.setupDone)
                break;
        }

        ((BaseBusinessActivity) page.activityContext).updateUIHandler.sendEmptyMessage(118);
    }
}
