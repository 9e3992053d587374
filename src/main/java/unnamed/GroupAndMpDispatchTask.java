/*
 * Thread body for RequestDispatcher.groupAndMp. It sets the callback on the shared static
 * groupAndMpTask, then calls its getTimeout() with no arguments.
 */
package unnamed;

public final class GroupAndMpDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;

    public GroupAndMpDispatchTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback) {
        this.owner = requestDispatcher;
        this.callback = resultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestDispatcher.groupAndMpTask.setListener(this.callback);
        RequestDispatcher.groupAndMpTask.getTimeout();
    }
}
