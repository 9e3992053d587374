/*
 * Runnable that installs the callback on RequestDispatcher's static setMpBillingStatRequest and
 * then passes the captured MpBillingStatParam through setParam, so that shared request reports to
 * this caller.
 */
package unnamed;

public final class MpBillingStatDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final MpBillingStatParam params;

    public MpBillingStatDispatchTask(RequestDispatcher owner, ResultCallback callback, MpBillingStatParam params) {
        this.owner = owner;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public final void run() {
        RequestDispatcher.setMpBillingStatRequest.setListener(callback);
        RequestDispatcher.setMpBillingStatRequest.setParam(params);
    }
}
