/*
 * Thread body for RequestDispatcher.noticeList. It sets the callback on the shared
 * noticeListRequest, then calls getTimeout(); it does not touch noticeTask, which notice drives.
 */
package unnamed;

public final class NoticeListDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;

    public NoticeListDispatchTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback) {
        this.owner = requestDispatcher;
        this.callback = resultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestDispatcher.noticeListRequest.setListener(this.callback);
        RequestDispatcher.noticeListRequest.getTimeout();
    }
}
