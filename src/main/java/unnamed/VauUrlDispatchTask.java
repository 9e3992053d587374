/*
 * Thread body for RequestDispatcher.vauUrl. Once the callback is set, the StreamUrlRequest goes to
 * execute on the shared vauUrlRequest, the same calls as the inline path.
 */
package unnamed;

public final class VauUrlDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final StreamUrlRequest params;

    public VauUrlDispatchTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback, StreamUrlRequest streamUrlRequest) {
        this.owner = requestDispatcher;
        this.callback = resultCallback;
        this.params = streamUrlRequest;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestDispatcher.vauUrlRequest.setListener(this.callback);
        RequestDispatcher.vauUrlRequest.execute(this.params);
    }
}
