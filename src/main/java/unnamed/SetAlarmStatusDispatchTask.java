/*
 * Thread body for RequestDispatcher.setAlarmStatus. It installs the callback on the shared
 * setAlarmStatusRequest and then hands it the AlarmStatusParam through setParam, the same calls as
 * the inline branch.
 */
package unnamed;

public final class SetAlarmStatusDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final AlarmStatusParam params;

    public SetAlarmStatusDispatchTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback, AlarmStatusParam alarmStatusParam) {
        this.owner = requestDispatcher;
        this.callback = resultCallback;
        this.params = alarmStatusParam;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestDispatcher.setAlarmStatusRequest.setListener(this.callback);
        RequestDispatcher.setAlarmStatusRequest.setParam(this.params);
    }
}
