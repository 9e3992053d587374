/*
 * Runnable that takes the same AlarmInfoParam type as PrimaryAlarmDispatchTask but sets the
 * callback on RequestDispatcher's static noticeTask and hands the parameter to its setRequest.
 */
package unnamed;

public final class SecondaryAlarmDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final AlarmInfoParam params;

    public SecondaryAlarmDispatchTask(RequestDispatcher owner, ResultCallback callback, AlarmInfoParam params) {
        this.owner = owner;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public final void run() {
        RequestDispatcher.noticeTask.setListener(callback);
        RequestDispatcher.noticeTask.setRequest(params);
    }
}
