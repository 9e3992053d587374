/*
 * Runnable that sets the callback on RequestDispatcher's static accountInfoTask and then passes it
 * the captured AccountInfo, so that shared task reports back to this caller.
 */
package unnamed;

public final class AccountDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final AccountInfo account;

    public AccountDispatchTask(RequestDispatcher owner, ResultCallback callback, AccountInfo account) {
        this.owner = owner;
        this.callback = callback;
        this.account = account;
    }

    @Override
    public final void run() {
        RequestDispatcher.accountInfoTask.setListener(callback);
        RequestDispatcher.accountInfoTask.setAccountInfo(account);
    }
}
