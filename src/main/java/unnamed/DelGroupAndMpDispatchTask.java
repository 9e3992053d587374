/*
 * Thread body for RequestDispatcher.delGroupAndMp. The TokenInfo reaches the shared
 * delGroupAndMpTask through setGroupMpParams after the callback is installed, as on the inline
 * path.
 */
package unnamed;

public final class DelGroupAndMpDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final TokenInfo groupMpParams;

    public DelGroupAndMpDispatchTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback, TokenInfo token) {
        this.owner = requestDispatcher;
        this.callback = resultCallback;
        this.groupMpParams = token;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestDispatcher.delGroupAndMpTask.setListener(this.callback);
        RequestDispatcher.delGroupAndMpTask.setGroupMpParams(this.groupMpParams);
    }
}
