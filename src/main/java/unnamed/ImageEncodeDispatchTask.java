/*
 * Runnable that sets the callback on RequestDispatcher's static imageEncodeParamTask and then
 * hands it the captured ImageEncodeRequest through setRequest, so that shared task reports back to
 * this caller.
 */
package unnamed;

public final class ImageEncodeDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final ImageEncodeRequest request;

    public ImageEncodeDispatchTask(RequestDispatcher owner, ResultCallback callback, ImageEncodeRequest request) {
        this.owner = owner;
        this.callback = callback;
        this.request = request;
    }

    @Override
    public final void run() {
        RequestDispatcher.imageEncodeParamTask.setListener(callback);
        RequestDispatcher.imageEncodeParamTask.setRequest(request);
    }
}
