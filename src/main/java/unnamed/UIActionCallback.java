package unnamed;

/**
 * The listener the UI actions' workers hand the shared requests: start, failure and result go on
 * unchanged to the page's TaskCallback (onStart2, onFail, onResult), on the thread the request
 * reports on.
 */
class UIActionCallback implements ResultCallback {
    final TaskCallback callback;

    UIActionCallback(TaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onStart() {
        this.callback.onStart2();
    }

    @Override
    public final void onFailure(int code, String message) {
        this.callback.onFail(code, message);
    }

    @Override
    public void onSuccess(Object result) {
        this.callback.onResult(result);
    }
}
