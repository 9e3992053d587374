/*
 * Carries one name from DeleteHandler to the RequestDispatcher. execute wraps this task in a
 * DeleteCallback so replies reach callback. Depending on RequestDispatcher.async, it then either
 * hands the name to the shared static setUserLoginNoticeRequest or runs a TokenDispatchTask on a
 * new thread.
 */
package unnamed;

public final class DeleteTask extends BaseRequestTask {
    public static final int TASK_ID = -131109;
    final TaskCallback callback;
    final DeleteHandler owner;
    final String name;

    public DeleteTask(DeleteHandler owner, String name, TaskCallback callback) {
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
        DeleteCallback listener = new DeleteCallback(this);
        String name = this.name;
        // Without threads the shared setUserLoginNoticeRequest gets this listener before the name.
        // With threads each run starts its own new thread.
        if (!RequestDispatcher.async) {
            RequestDispatcher.setUserLoginNoticeRequest.setListener(listener);
            RequestDispatcher.setUserLoginNoticeRequest.setLoginNotice(name);
        } else {
            dispatchTask = new TokenDispatchTask(dispatcher, listener, name);
            new Thread(dispatchTask).start();
        }
        return;
    }

    @Override
    public final int getTaskId() {
        // Must stay equal to TASK_ID and to the negative of DeleteTag.TAG_ID.
        return -131109;
    }
}
