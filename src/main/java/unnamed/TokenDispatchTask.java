/*
 * Runnable that sets the captured callback on RequestDispatcher's static setUserLoginNoticeRequest
 * and then passes the captured token string to its setLoginNotice, so the shared request reports
 * here.
 */
package unnamed;

public final class TokenDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final String token;

    public TokenDispatchTask(RequestDispatcher owner, ResultCallback callback, String token) {
        this.owner = owner;
        this.callback = callback;
        this.token = token;
    }

    @Override
    public final void run() {
        RequestDispatcher.setUserLoginNoticeRequest.setListener(callback);
        RequestDispatcher.setUserLoginNoticeRequest.setLoginNotice(token);
    }
}
