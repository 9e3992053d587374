/*
 * Thread body for RequestDispatcher.mpPhoneNumList, which carries only a callback. It sets that
 * callback on the shared mpPhoneNumListTask, then calls getTimeout() with no arguments.
 */
package unnamed;

public final class MpPhoneNumListDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;

    public MpPhoneNumListDispatchTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback) {
        this.owner = requestDispatcher;
        this.callback = resultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestDispatcher.mpPhoneNumListTask.setListener(this.callback);
        RequestDispatcher.mpPhoneNumListTask.getTimeout();
    }
}
