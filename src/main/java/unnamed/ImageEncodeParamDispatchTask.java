/*
 * Runnable that sets the callback on RequestDispatcher's static setImageEncodeParamRequest and
 * then passes the captured ImageEncodeParam through setParam; the listener goes first so the
 * shared request reports here.
 */
package unnamed;

public final class ImageEncodeParamDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final ImageEncodeParam params;

    public ImageEncodeParamDispatchTask(RequestDispatcher owner, ResultCallback callback, ImageEncodeParam params) {
        this.owner = owner;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public final void run() {
        RequestDispatcher.setImageEncodeParamRequest.setListener(callback);
        RequestDispatcher.setImageEncodeParamRequest.setParam(params);
    }
}
