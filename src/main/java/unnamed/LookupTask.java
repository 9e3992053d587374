/*
 * Carries one name from LookupHandler to the RequestDispatcher. execute wraps this task in a
 * LookupCallback. Depending on RequestDispatcher.async, it then either passes the name to the
 * shared static setPuLogoutNoticeRequest through setLogoutNotice or runs a SessionDispatchTask on
 * a new thread.
 */
package unnamed;

public final class LookupTask extends BaseRequestTask {
    public static final int TASK_ID = -131110;
    final TaskCallback callback;
    final LookupHandler owner;
    final String name;

    public LookupTask(LookupHandler owner, String name, TaskCallback callback) {
        super(0);
        this.owner = owner;
        this.name = name;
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
        LookupCallback listener = new LookupCallback(this);
        String name = this.name;
        // Without threads the shared setPuLogoutNoticeRequest gets this listener before the name.
        // With threads each run starts its own new thread.
        if (!RequestDispatcher.async) {
            RequestDispatcher.setPuLogoutNoticeRequest.setListener(listener);
            RequestDispatcher.setPuLogoutNoticeRequest.setLogoutNotice(name);
        } else {
            dispatchTask = new SessionDispatchTask(dispatcher, listener, name);
            new Thread(dispatchTask).start();
        }
        return;
    }

    @Override
    public final int getTaskId() {
        // Must stay equal to TASK_ID and to the negative of LookupTag.TAG_ID.
        return -131110;
    }
}
