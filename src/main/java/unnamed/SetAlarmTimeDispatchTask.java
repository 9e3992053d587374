package unnamed;

/**
 * Thread body for setAlarmTime. It sets the callback, then passes the AlarmTimeParam2 to the
 * shared setAlarmTimeRequest.
 */
public final class SetAlarmTimeDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final AlarmTimeParam2 params;

    public SetAlarmTimeDispatchTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback, AlarmTimeParam2 param2) {
        this.owner = requestDispatcher;
        this.callback = resultCallback;
        this.params = param2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestDispatcher.setAlarmTimeRequest.setListener(this.callback);
        RequestDispatcher.setAlarmTimeRequest.setParam(this.params);
    }
}
