/*
 * Runs RequestDispatcher.alarmList's work on a new thread. The callback goes to the shared static
 * getAlarmListTask before the AlarmListParam, the same order as the inline path.
 */
package unnamed;

public final class AlarmListDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final AlarmListParam params;

    public AlarmListDispatchTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback, AlarmListParam alarmListParams) {
        this.owner = requestDispatcher;
        this.callback = resultCallback;
        this.params = alarmListParams;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestDispatcher.getAlarmListTask.setListener(this.callback);
        RequestDispatcher.getAlarmListTask.setAlarmListParams(this.params);
    }
}
