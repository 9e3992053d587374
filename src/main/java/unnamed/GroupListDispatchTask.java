/*
 * Package-private thread body for RequestDispatcher.groupList. It sets the callback on
 * groupListTask, a package-private static, then calls getTimeout() with no arguments.
 */
package unnamed;

final class GroupListDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;

    GroupListDispatchTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback) {
        this.owner = requestDispatcher;
        this.callback = resultCallback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestDispatcher.groupListTask.setListener(this.callback);
        RequestDispatcher.groupListTask.getTimeout();
    }
}
