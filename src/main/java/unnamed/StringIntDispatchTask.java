/*
 * Thread body for RequestDispatcher.stringInt. It sets the callback on stringParamTask, a
 * PhoneAuthRequest separate from phoneAuthRequest, then calls execute with the string and the int.
 */
package unnamed;

public final class StringIntDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final String first;
    /**
     * stringInt builds this task with a literal 0, so index is 0 for every instance in the code
     * shown.
     */
    final int index;

    public StringIntDispatchTask(RequestDispatcher requestDispatcher, ResultCallback resultCallback, String string, int index) {
        this.owner = requestDispatcher;
        this.callback = resultCallback;
        this.first = string;
        this.index = index;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RequestDispatcher.stringParamTask.setListener(this.callback);
        RequestDispatcher.stringParamTask.execute(this.first, this.index);
    }
}
