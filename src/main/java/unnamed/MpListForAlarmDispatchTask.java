/*
 * Thread body for RequestDispatcher.mpListForAlarm, a request that takes no parameters. It
 * installs the callback on the shared mpListForAlarmTask and calls its getTimeout() with no
 * arguments.
 */
package unnamed;

public final class MpListForAlarmDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;

    public MpListForAlarmDispatchTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback) {
        this.owner = requestDispatcher;
        this.callback = resultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestDispatcher.mpListForAlarmTask.setListener(this.callback);
        RequestDispatcher.mpListForAlarmTask.getTimeout();
    }
}
