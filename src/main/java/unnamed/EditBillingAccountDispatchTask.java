/*
 * Thread body for RequestDispatcher.editBillingAccount when async is true. It installs the
 * callback on the shared static editBillingAccountTask and then passes the ValueHolder, the same
 * type the add and delete billing paths take.
 */
package unnamed;

public final class EditBillingAccountDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final ValueHolder billingAccountParams;

    public EditBillingAccountDispatchTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback, ValueHolder value) {
        this.owner = requestDispatcher;
        this.callback = resultCallback;
        this.billingAccountParams = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestDispatcher.editBillingAccountTask.setListener(this.callback);
        RequestDispatcher.editBillingAccountTask.setBillingAccountParams(this.billingAccountParams);
    }
}
