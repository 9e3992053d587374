/*
 * Carries one key string from KeyHandler to the RequestDispatcher. execute wraps this task in a
 * KeyCallback. Depending on RequestDispatcher.async, it then either passes the key to the shared
 * static searchMpListRequest through setSearchKey or runs a NameDispatchTask on a new thread.
 */
package unnamed;

public final class KeyTask extends BaseRequestTask {
    public static final int TASK_ID = -131098;
    final TaskCallback callback;
    final KeyHandler owner;
    final String key;

    public KeyTask(KeyHandler owner, String key, TaskCallback callback) {
        super(0);
        this.owner = owner;
        this.key = key;
        this.callback = callback;
        return;
    }

    @Override
    public final void cancel() {
        // The flag is set before the base cancel runs, so it already reads true during and after
        // that call.
        this.cancelled = true;
        super.cancel();
        return;
    }

    @Override
    public final void execute() {
        Runnable dispatchTask;
        RequestDispatcher dispatcher = BaseUIAction.taskRunner;
        KeyCallback listener = new KeyCallback(this);
        String name = this.key;
        // Without threads the shared searchMpListRequest gets this listener before the name. With
        // threads each run starts its own new thread.
        if (!RequestDispatcher.async) {
            RequestDispatcher.searchMpListRequest.setListener(listener);
            RequestDispatcher.searchMpListRequest.setSearchKey(name);
        } else {
            dispatchTask = new NameDispatchTask(dispatcher, listener, name);
            new Thread(dispatchTask).start();
        }
        return;
    }

    @Override
    public final int getTaskId() {
        // Must stay equal to TASK_ID and to the negative of KeyTag.TAG_ID.
        return -131098;
    }
}
