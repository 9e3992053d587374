/*
 * Thread body that RequestDispatcher.addBillingAccount starts when async is true. It hands the
 * callback, then the ValueHolder, to the shared static addBillingAccountSoapTask.
 */
package unnamed;

public final class AddBillingAccountTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final ValueHolder billingAccountParams;

    public AddBillingAccountTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback, ValueHolder value) {
        this.owner = requestDispatcher;
        this.callback = resultCallback;
        this.billingAccountParams = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestDispatcher.addBillingAccountSoapTask.setListener(this.callback);
        RequestDispatcher.addBillingAccountSoapTask.setBillingAccountParams(this.billingAccountParams);
        // Logged only on this thread path; the inline branch in addBillingAccount makes the same
        // two calls without logging.
        LogUtil.log("hss", "soapmanager中的AddBillingAccount");
    }
}
