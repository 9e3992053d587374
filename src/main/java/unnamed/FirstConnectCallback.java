/*
 * Callback for the add-device request sent by ConnectTask. It writes the reply outcome into the
 * page's connectOk, which the loop reads after each sleep.
 */
package unnamed;

final class FirstConnectCallback implements TaskCallback {
    final ConnectTask task;

    FirstConnectCallback(ConnectTask connectTask) {
        this.task = connectTask;
    }

    @Override
    public final void onStart2() {
    }

    @Override
    public final void onFail(int i, String str) {
    }

    @Override
    public final void onResult(Object obj) {
        // Other result types are ignored. onFail does nothing either, so connectOk keeps its value
        // and the loop retries on the next multiple of 5.
        if (obj instanceof DeviceResult) {
            DeviceResult result = (DeviceResult) obj;
            if (result.status == 0) {
                this.task.page.connectOk = true;
            } else {
                this.task.page.connectOk = false;
            }
        }
    }

    @Override
    public final void onProgress(Object obj, int i) {
    }
}
