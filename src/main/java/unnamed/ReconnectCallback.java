/*
 * Callback for the network-test request sent by ConnectTask from the monitor path. It sets the
 * page's connectOk from the reply status, which the loop checks after each sleep.
 */
package unnamed;

final class ReconnectCallback implements TaskCallback {
    final ConnectTask task;

    ReconnectCallback(ConnectTask connectTask) {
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
        // Results of any other type leave connectOk unchanged, as does onFail.
        if (obj instanceof TestPuNetworkResult) {
            TestPuNetworkResult result = (TestPuNetworkResult) obj;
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
