/*
 * Forwards the dispatcher's events to the callback of its ZjctMobileNumTask: onStart to onStart2,
 * the result from onSuccess to onResult, and the status and description from onFailure to onFail.
 */
package unnamed;

final class ZjctMobileNumCallback implements ResultCallback {
    final ZjctMobileNumTask task;

    ZjctMobileNumCallback(ZjctMobileNumTask paramAccountQueryTask) {
        this.task = paramAccountQueryTask;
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
