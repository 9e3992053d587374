package unnamed;

/**
 * Thread body for setAlarmTime. It sets the callback, then passes the SetAlarmTimeParam to the
 * shared setAlarmTimeRequest.
 */
public final class SetAlarmTimeDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final SetAlarmTimeParam params;

    public SetAlarmTimeDispatchTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback, SetAlarmTimeParam param2) {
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
