/*
 * Starts an alarm-info request for the notify screen. It gets the screen's RequestDispatcher and
 * wraps itself in a NotifyResultCallback, so results reach the screen. When
 * RequestDispatcher.async is set, the request is started on a new thread through
 * SecondaryAlarmDispatchTask; otherwise the shared static noticeTask is given the callback and the
 * request.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.ShowMessageFromNotify;

public final class NotifyLoadTask implements Runnable {
    final ShowMessageFromNotify notify;
    final AlarmInfoParam request;

    public NotifyLoadTask(ShowMessageFromNotify notify, AlarmInfoParam request) {
        this.notify = notify;
        this.request = request;
    }

    @Override
    public final void run() {
        RequestDispatcher requestDispatcher = ShowMessageFromNotify.getDispatcher(notify);
        NotifyResultCallback resultCallback = new NotifyResultCallback(this);
        AlarmInfoParam param = request;
        if (RequestDispatcher.async) {
            new Thread(new SecondaryAlarmDispatchTask(requestDispatcher, resultCallback, param)).start();
        } else {
            RequestDispatcher.noticeTask.setListener(resultCallback);
            RequestDispatcher.noticeTask.setRequest(param);
        }
    }
}
