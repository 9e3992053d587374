/*
 * Package-private Runnable that sets the callback on RequestDispatcher's static mpMapListTask and
 * then gives it the captured LocationQuery through setRequest, so the shared task reports here.
 */
package unnamed;

final class LocationDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final LocationQuery entry;

    LocationDispatchTask(RequestDispatcher owner, ResultCallback callback, LocationQuery entry) {
        this.owner = owner;
        this.callback = callback;
        this.entry = entry;
    }

    @Override
    public final void run() {
        RequestDispatcher.mpMapListTask.setListener(callback);
        RequestDispatcher.mpMapListTask.setRequest(entry);
    }
}
