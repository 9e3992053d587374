/*
 * Forwards dispatcher events to the callback held by a StartServiceTask: onStart to onStart2, the
 * status and description from onFailure to onFail, and the result from onSuccess to onResult, with
 * no checks or state of its own.
 */
package unnamed;

final class StartServiceCallback
        implements ResultCallback {
    final StartServiceTask task;

    StartServiceCallback(StartServiceTask paramStartServiceTask) {
        this.task = paramStartServiceTask;
    }

    @Override
    public final void onStart() {
        this.task.callback.onStart2();
    }

    @Override
    public final void onFailure(int status, String description) {
        this.task.callback.onFail(status, description);
    }

    @Override
    public final void onSuccess(Object result) {
        this.task.callback.onResult(result);
    }
}
