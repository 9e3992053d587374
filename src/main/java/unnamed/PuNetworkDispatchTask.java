/*
 * Runnable that sets the captured callback on RequestDispatcher's static testPuNetworkRequest and
 * then passes it the captured PuNetworkParam through setParam, so that shared request reports
 * here.
 */
package unnamed;

public final class PuNetworkDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final PuNetworkParam params;

    public PuNetworkDispatchTask(RequestDispatcher owner, ResultCallback callback, PuNetworkParam params) {
        this.owner = owner;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public final void run() {
        RequestDispatcher.testPuNetworkRequest.setListener(callback);
        RequestDispatcher.testPuNetworkRequest.setParam(params);
    }
}
