/*
 * Receives the network-test reply that ConnectionWaitTask requests when the page came from the
 * monitor view. A TestPuNetworkResult with status 0 marks the page's setupDone true and another
 * status marks it false. Failures and other result types are ignored.
 */
package unnamed;

final class ConnectResultCallback implements TaskCallback {
    final ConnectionWaitTask connectWaitTask;

    ConnectResultCallback(ConnectionWaitTask cwt) {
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
        if (result instanceof TestPuNetworkResult) {
            TestPuNetworkResult testResult = (TestPuNetworkResult) result;
            if (testResult.status == 0) {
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
