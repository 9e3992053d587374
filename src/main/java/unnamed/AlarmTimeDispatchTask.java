/*
 * Thread body for RequestDispatcher.alarmTime. It sets the callback on the shared getAlarmTimeTask
 * and then passes the AlarmTimeParam, the same two calls the inline branch makes.
 */
package unnamed;

public final class AlarmTimeDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final AlarmTimeParam params;

    public AlarmTimeDispatchTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback, AlarmTimeParam alarmTimeParams) {
        this.owner = requestDispatcher;
        this.callback = resultCallback;
        this.params = alarmTimeParams;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestDispatcher.getAlarmTimeTask.setListener(this.callback);
        RequestDispatcher.getAlarmTimeTask.setAlarmTimeParams(this.params);
    }
}
