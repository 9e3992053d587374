/*
 * Runnable with no payload: it installs the captured callback on RequestDispatcher's static
 * securityScanRequest and then calls getTimeout on that object.
 */
package unnamed;

public final class StopDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;

    public StopDispatchTask(RequestDispatcher owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        RequestDispatcher.securityScanRequest.setListener(callback);
        RequestDispatcher.securityScanRequest.getTimeout();
    }
}
