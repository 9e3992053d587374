/*
 * Runnable with no payload: it installs the captured callback on RequestDispatcher's static
 * userAccpInfoRequest and then calls getTimeout on that object.
 */
package unnamed;

public final class ResetDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;

    public ResetDispatchTask(RequestDispatcher owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        RequestDispatcher.userAccpInfoRequest.setListener(callback);
        RequestDispatcher.userAccpInfoRequest.getTimeout();
    }
}
