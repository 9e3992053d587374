/*
 * Carries one ResetPswdParams from SaveRecordHandler to the RequestDispatcher. Its
 * SaveRecordCallback later reads request back to update the local store.
 */
package unnamed;

public final class SaveRecordTask extends BaseRequestTask {
    public static final int TASK_ID = -131097;
    final TaskCallback callback;
    final SaveRecordHandler owner;
    final ResetPswdParams request;

    public SaveRecordTask(SaveRecordHandler owner, ResetPswdParams request, TaskCallback callback) {
        super(0);
        this.owner = owner;
        this.request = request;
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
        SaveRecordCallback listener = new SaveRecordCallback(this);
        ResetPswdParams param = this.request;
        // Without threads, the shared static resetPswdRequest receives the listener before execute
        // gets the parameters. With threads, each run starts its own ResetPswdDispatchTask.
        if (!RequestDispatcher.async) {
            RequestDispatcher.resetPswdRequest.setListener(listener);
            RequestDispatcher.resetPswdRequest.execute(param);
        } else {
            dispatchTask = new ResetPswdDispatchTask(dispatcher, listener, param);
            new Thread(dispatchTask).start();
        }
        return;
    }

    @Override
    public final int getTaskId() {
        // Must stay equal to TASK_ID and to the negative of SaveRecordTag.TAG_ID.
        return -131097;
    }
}
