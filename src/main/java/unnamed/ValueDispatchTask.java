/*
 * Runnable that sets the captured callback on RequestDispatcher's static delBillingAccountTask and
 * then passes it the captured ValueHolder through setBillingAccountParams, so the shared task
 * reports here.
 */
package unnamed;

public final class ValueDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final ValueHolder holder;

    public ValueDispatchTask(RequestDispatcher owner, ResultCallback callback, ValueHolder holder) {
        this.owner = owner;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final void run() {
        RequestDispatcher.delBillingAccountTask.setListener(callback);
        RequestDispatcher.delBillingAccountTask.setBillingAccountParams(holder);
    }
}
