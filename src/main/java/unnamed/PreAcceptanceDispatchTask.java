/*
 * Runnable that sets the captured callback on RequestDispatcher's static preAcceptanceTask and
 * then executes it with the captured PreAcceptanceParams, so that shared task reports back to this
 * caller.
 */
package unnamed;

public final class PreAcceptanceDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final PreAcceptanceParams params;

    public PreAcceptanceDispatchTask(RequestDispatcher owner, ResultCallback callback, PreAcceptanceParams params) {
        this.owner = owner;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public final void run() {
        RequestDispatcher.preAcceptanceTask.setListener(callback);
        RequestDispatcher.preAcceptanceTask.execute(params);
    }
}
