/*
 * Thread body for RequestDispatcher.getBillingAccount, which takes no parameters. It sets the
 * callback on the shared getBillingAccountTask and then calls getTimeout() with no arguments.
 */
package unnamed;

public final class GetBillingAccountDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;

    public GetBillingAccountDispatchTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback) {
        this.owner = requestDispatcher;
        this.callback = resultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestDispatcher.getBillingAccountTask.setListener(this.callback);
        RequestDispatcher.getBillingAccountTask.getTimeout();
    }
}
