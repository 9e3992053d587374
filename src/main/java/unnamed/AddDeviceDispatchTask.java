/*
 * Runnable that sets the callback on RequestDispatcher's static puAddRequest and then executes it
 * with the captured AddDeviceRequest, so that shared request reports to this caller.
 */
package unnamed;

public final class AddDeviceDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final AddDeviceRequest request;

    public AddDeviceDispatchTask(RequestDispatcher owner, ResultCallback callback, AddDeviceRequest request) {
        this.owner = owner;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void run() {
        RequestDispatcher.puAddRequest.setListener(callback);
        RequestDispatcher.puAddRequest.execute(request);
    }
}
