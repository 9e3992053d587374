/*
 * Runnable with no payload: it installs the captured callback on RequestDispatcher's static
 * getBusinessCtntTask and then calls getTimeout on that object.
 */
package unnamed;

public final class RefreshDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;

    public RefreshDispatchTask(RequestDispatcher owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        RequestDispatcher.getBusinessCtntTask.setListener(callback);
        RequestDispatcher.getBusinessCtntTask.getTimeout();
    }
}
