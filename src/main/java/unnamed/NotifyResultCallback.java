package unnamed;

/**
 * Forwards every dispatcher event unchanged to the ShowMessageFromNotify held by the owning task.
 */
final class NotifyResultCallback implements TaskCallback {
    final NotifyLoadTask task;

    NotifyResultCallback(NotifyLoadTask task) {
        this.task = task;
    }

    @Override
    public final void onFail(int retcode, String errmsg) {
        task.notify.onFail(retcode, errmsg);
    }

    @Override
    public final void onStart2() {
        task.notify.onStart2();
    }

    @Override
    public final void onResult(Object resp) {
        task.notify.onResult(resp);
    }
}
