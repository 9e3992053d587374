/*
 * Package-private Runnable that sets the callback on RequestDispatcher's static mpListByGroupTask
 * and then passes the captured title string to its setGroupId.
 */
package unnamed;

final class TitleDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final String title;

    TitleDispatchTask(RequestDispatcher owner, ResultCallback callback, String title) {
        this.owner = owner;
        this.callback = callback;
        this.title = title;
    }

    @Override
    public final void run() {
        RequestDispatcher.mpListByGroupTask.setListener(callback);
        RequestDispatcher.mpListByGroupTask.setGroupId(title);
    }
}
