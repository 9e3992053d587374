/*
 * Runnable that sets the callback on RequestDispatcher's static setWifiInfoRequest and then passes
 * it the captured SetWifiInfoParam through setParam, so that shared request reports to this
 * caller.
 */
package unnamed;

public final class LoginDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final SetWifiInfoParam request;

    public LoginDispatchTask(RequestDispatcher owner, ResultCallback callback, SetWifiInfoParam request) {
        this.owner = owner;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void run() {
        RequestDispatcher.setWifiInfoRequest.setListener(callback);
        RequestDispatcher.setWifiInfoRequest.setParam(request);
    }
}
