/*
 * Runnable that sets the captured callback on RequestDispatcher's static resetPswdRequest and then
 * executes it with the captured ResetPswdParams, so that shared request reports to this caller.
 */
package unnamed;

public final class ResetPswdDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final ResetPswdParams params;

    public ResetPswdDispatchTask(RequestDispatcher owner, ResultCallback callback, ResetPswdParams params) {
        this.owner = owner;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public final void run() {
        RequestDispatcher.resetPswdRequest.setListener(callback);
        RequestDispatcher.resetPswdRequest.execute(params);
    }
}
