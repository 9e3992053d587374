/*
 * Runnable that sets the captured callback on RequestDispatcher's static setAlarmNoticeRequest and
 * then passes the captured text to its setNoticeFlag.
 */
package unnamed;

public final class TextDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final String text;

    public TextDispatchTask(RequestDispatcher owner, ResultCallback callback, String text) {
        this.owner = owner;
        this.callback = callback;
        this.text = text;
    }

    @Override
    public final void run() {
        RequestDispatcher.setAlarmNoticeRequest.setListener(callback);
        RequestDispatcher.setAlarmNoticeRequest.setNoticeFlag(text);
    }
}
