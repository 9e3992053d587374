/*
 * Thread body for RequestDispatcher.sdCardInfo. It sets the callback on the shared
 * sdCardInfoRequest, then calls execute with the SdCardInfoParams, just as the inline branch does.
 */
package unnamed;

public final class SdCardInfoDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final SdCardInfoParams params;

    public SdCardInfoDispatchTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback, SdCardInfoParams sdCardInfoParams) {
        this.owner = requestDispatcher;
        this.callback = resultCallback;
        this.params = sdCardInfoParams;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestDispatcher.sdCardInfoRequest.setListener(this.callback);
        RequestDispatcher.sdCardInfoRequest.execute(this.params);
    }
}
