/*
 * Package-private Runnable that sets the callback on RequestDispatcher's static getAlarmInfoTask
 * and then hands it the captured AlarmInfoParam through setAlarmInfoParams, so the shared task
 * reports here.
 */
package unnamed;

final class PrimaryAlarmDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final AlarmInfoParam params;

    PrimaryAlarmDispatchTask(RequestDispatcher owner, ResultCallback callback, AlarmInfoParam params) {
        this.owner = owner;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public final void run() {
        RequestDispatcher.getAlarmInfoTask.setListener(callback);
        RequestDispatcher.getAlarmInfoTask.setAlarmInfoParams(params);
    }
}
