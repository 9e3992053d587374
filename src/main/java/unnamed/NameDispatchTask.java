/*
 * Runnable that sets the captured callback on RequestDispatcher's static searchMpListRequest and
 * then passes the captured name string to it as the search key.
 */
package unnamed;

public final class NameDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final String name;

    public NameDispatchTask(RequestDispatcher owner, ResultCallback callback, String name) {
        this.owner = owner;
        this.callback = callback;
        this.name = name;
    }

    @Override
    public final void run() {
        RequestDispatcher.searchMpListRequest.setListener(callback);
        RequestDispatcher.searchMpListRequest.setSearchKey(name);
    }
}
