/*
 * Passes request events from the dispatcher on to the ShowMessageFromNotify screen held by the
 * owning NotifyLoadTask: start, success with the response, and failure with its code and message.
 */
package unnamed;

final class NotifyResultCallback implements ResultCallback {
    final NotifyLoadTask task;

    NotifyResultCallback(NotifyLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onFailure(int retcode, String errmsg) {
        task.notify.onFail(retcode, errmsg);
    }

    @Override
    public final void onStart() {
        task.notify.onStart2();
    }

    @Override
    public final void onSuccess(Object resp) {
        task.notify.onResult(resp);
    }
}
