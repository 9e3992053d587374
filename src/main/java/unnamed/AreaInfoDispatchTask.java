/*
 * Runnable that sets the callback on RequestDispatcher's static getAreaInfoTask and then hands it
 * the captured AreaInfoParam; the callback goes first so the shared task reports here.
 */
package unnamed;

public final class AreaInfoDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final AreaInfoParam params;

    public AreaInfoDispatchTask(RequestDispatcher owner, ResultCallback callback, AreaInfoParam params) {
        this.owner = owner;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public final void run() {
        RequestDispatcher.getAreaInfoTask.setListener(callback);
        RequestDispatcher.getAreaInfoTask.setAreaInfoParams(params);
    }
}
