/*
 * Runnable with no payload: it sets the captured callback on RequestDispatcher's static closeTask
 * and then calls getTimeout on that object.
 */
package unnamed;

public final class CloseDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;

    public CloseDispatchTask(RequestDispatcher owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        RequestDispatcher.closeTask.setListener(callback);
        RequestDispatcher.closeTask.getTimeout();
    }
}
