/*
 * Receives the add-device reply for a ConnectionWaitTask and records the outcome on the shared
 * page. A DeviceResult with status 0 sets setupDone true and any other status sets it false. Other
 * result types and failures leave it unchanged.
 */
package unnamed;

final class AddDeviceResultCallback implements TaskCallback {
    final ConnectionWaitTask connectWaitTask;

    AddDeviceResultCallback(ConnectionWaitTask cwt) {
        this.connectWaitTask = cwt;
    }

    @Override
    public final void onStart2() {
    }

    @Override
    public final void onFail(int code, String message) {
    }

    @Override
    public final void onResult(Object result) {
        if (result instanceof DeviceResult) {
            DeviceResult deviceResult = (DeviceResult) result;
            if (deviceResult.status == 0) {
                connectWaitTask.page.setupDone = true;
            } else {
                connectWaitTask.page.setupDone = false;
            }
        }
    }

    @Override
    public final void onProgress(Object progress, int eventId) {
    }
}
