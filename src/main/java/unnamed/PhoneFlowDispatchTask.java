/*
 * Runnable that installs the captured callback on RequestDispatcher's static queryFlowRequest and
 * then executes it with the captured PhoneFlowRequest, so that shared request reports to this
 * caller.
 */
package unnamed;

public final class PhoneFlowDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final PhoneFlowRequest request;

    public PhoneFlowDispatchTask(RequestDispatcher owner, ResultCallback callback, PhoneFlowRequest request) {
        this.owner = owner;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void run() {
        RequestDispatcher.queryFlowRequest.setListener(callback);
        RequestDispatcher.queryFlowRequest.execute(request);
    }
}
