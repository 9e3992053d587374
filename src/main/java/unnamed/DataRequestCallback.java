/*
 * Adapts the dispatcher's ResultCallback to the task's TaskCallback: onStart becomes onStart2,
 * onSuccess hands its result to onResult, and onFailure hands its status and description to
 * onFail. The callback is read from the task on each event.
 */
package unnamed;

final class DataRequestCallback implements ResultCallback {
    final DataRequestTask task;

    DataRequestCallback(DataRequestTask paramDataRequestTask) {
        this.task = paramDataRequestTask;
    }

    @Override
    public final void onStart() {
        this.task.callback.onStart2();
    }

    @Override
    public final void onSuccess(Object result) {
        this.task.callback.onResult(result);
    }

    @Override
    public final void onFailure(int status, String description) {
        this.task.callback.onFail(status, description);
    }
}
