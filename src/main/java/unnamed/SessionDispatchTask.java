/*
 * Runnable that sets the captured callback on RequestDispatcher's static setPuLogoutNoticeRequest
 * and then passes the captured session string to its setLogoutNotice, so the shared request
 * reports here.
 */
package unnamed;

public final class SessionDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final String session;

    public SessionDispatchTask(RequestDispatcher owner, ResultCallback callback, String session) {
        this.owner = owner;
        this.callback = callback;
        this.session = session;
    }

    @Override
    public final void run() {
        RequestDispatcher.setPuLogoutNoticeRequest.setListener(callback);
        RequestDispatcher.setPuLogoutNoticeRequest.setLogoutNotice(session);
    }
}
