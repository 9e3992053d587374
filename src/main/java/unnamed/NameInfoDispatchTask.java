/*
 * Runnable that sets the callback on RequestDispatcher's static delMpTask and then passes it the
 * captured NameInfo through setMpParams, so the shared task reports here.
 */
package unnamed;

public final class NameInfoDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final NameInfo info;

    public NameInfoDispatchTask(RequestDispatcher owner, ResultCallback callback, NameInfo info) {
        this.owner = owner;
        this.callback = callback;
        this.info = info;
    }

    @Override
    public final void run() {
        RequestDispatcher.delMpTask.setListener(callback);
        RequestDispatcher.delMpTask.setMpParams(info);
    }
}
