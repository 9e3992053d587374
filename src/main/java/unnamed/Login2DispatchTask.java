/*
 * Thread body for RequestDispatcher.login2. It sets the callback on the shared loginRequest2, then
 * calls execute with the three strings and the int in constructor order.
 */
package unnamed;

public final class Login2DispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final String first;
    final int index;
    final String second;
    final String third;

    public Login2DispatchTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback, String string, int index, String string2, String string3) {
        this.owner = requestDispatcher;
        this.callback = resultCallback;
        this.first = string;
        // login2 is the only code shown that builds this task, and it passes a literal 0, so index
        // is 0 for every instance.
        this.index = index;
        this.second = string2;
        this.third = string3;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestDispatcher.loginRequest2.setListener(this.callback);
        RequestDispatcher.loginRequest2.execute(this.first, this.index, this.second, this.third);
    }
}
