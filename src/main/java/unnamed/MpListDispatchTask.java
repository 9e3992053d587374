/*
 * Thread body for RequestDispatcher.mpList. After the callback, the AlarmListRequest goes to the
 * shared mpListTask through setRequest, the same order as the inline path.
 */
package unnamed;

public final class MpListDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final AlarmListRequest request;

    public MpListDispatchTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback, AlarmListRequest request) {
        this.owner = requestDispatcher;
        this.callback = resultCallback;
        this.request = request;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestDispatcher.mpListTask.setListener(this.callback);
        RequestDispatcher.mpListTask.setRequest(this.request);
    }
}
