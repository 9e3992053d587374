/*
 * Runnable that installs the captured callback on RequestDispatcher's static stringPairTask and
 * then executes it with the key and value strings in that order, both exactly as given to the
 * constructor.
 */
package unnamed;

public final class KeyValueDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final String key;
    final String value;

    public KeyValueDispatchTask(RequestDispatcher owner, ResultCallback callback, String key, String value) {
        this.owner = owner;
        this.callback = callback;
        this.key = key;
        // The passed value is sent with the request.
        this.value = value;
    }

    @Override
    public final void run() {
        RequestDispatcher.stringPairTask.setListener(callback);
        RequestDispatcher.stringPairTask.execute(key, value);
    }
}
