/*
 * Runnable that installs the callback on RequestDispatcher's static phoneAuthRequest and then
 * executes it with the captured string and integer code, both passed through unchanged in that
 * order.
 */
package unnamed;

public final class CodeDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final String value;
    final int code;

    public CodeDispatchTask(RequestDispatcher owner, ResultCallback callback, String value, int code) {
        this.owner = owner;
        this.callback = callback;
        this.value = value;
        this.code = code;
    }

    @Override
    public final void run() {
        RequestDispatcher.phoneAuthRequest.setListener(callback);
        RequestDispatcher.phoneAuthRequest.execute(value, code);
    }
}
