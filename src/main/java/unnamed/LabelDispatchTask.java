/*
 * Runnable that sets the captured callback on RequestDispatcher's static zjctMobileNumRequest and
 * then passes the captured label string to its setMobileNum.
 */
package unnamed;

public final class LabelDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final String label;

    public LabelDispatchTask(RequestDispatcher owner, ResultCallback callback, String label) {
        this.owner = owner;
        this.callback = callback;
        this.label = label;
    }

    @Override
    public final void run() {
        RequestDispatcher.zjctMobileNumRequest.setListener(callback);
        RequestDispatcher.zjctMobileNumRequest.setMobileNum(label);
    }
}
