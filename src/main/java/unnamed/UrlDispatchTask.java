/*
 * Runnable that sets the captured callback on RequestDispatcher's static wifiInfoRequest and then
 * executes it with the captured url string.
 */
package unnamed;

public final class UrlDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final String url;

    public UrlDispatchTask(RequestDispatcher owner, ResultCallback callback, String url) {
        this.owner = owner;
        this.callback = callback;
        this.url = url;
    }

    @Override
    public final void run() {
        RequestDispatcher.wifiInfoRequest.setListener(callback);
        RequestDispatcher.wifiInfoRequest.execute(url);
    }
}
