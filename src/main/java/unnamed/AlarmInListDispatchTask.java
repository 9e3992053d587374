/*
 * Thread body for RequestDispatcher.alarmInList when async is true. It makes the same two calls as
 * the inline path on the shared getAlarmInListTask, first the callback and then the
 * AlarmInListParam.
 */
package unnamed;

public final class AlarmInListDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final AlarmInListParam params;

    public AlarmInListDispatchTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback, AlarmInListParam alarmInListParam) {
        this.owner = requestDispatcher;
        this.callback = resultCallback;
        this.params = alarmInListParam;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestDispatcher.getAlarmInListTask.setListener(this.callback);
        RequestDispatcher.getAlarmInListTask.setAlarmInListParams(this.params);
    }
}
