/*
 * Carries a parameterless request from PlainHandler to the RequestDispatcher. execute wraps this
 * task in a PlainCallback and then either uses the shared static securityScanRequest or a new
 * thread. Unlike the other tasks, no request value reaches either path.
 */
package unnamed;

public final class PlainTask extends BaseRequestTask {
    public static final int TASK_ID = -131135;

    /**
     * Left non-final, so PlainCallback sees whatever value this holds when each reply arrives.
     */
    TaskCallback callback;
    final PlainHandler owner;

    public PlainTask(PlainHandler owner, TaskCallback callback) {
        super(0);
        this.owner = owner;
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
        PlainCallback listener = new PlainCallback(this);
        // Without threads securityScanRequest gets this listener and is then started. With threads
        // each run starts its own StopDispatchTask thread.
        if (!RequestDispatcher.async) {
            RequestDispatcher.securityScanRequest.setListener(listener);
            RequestDispatcher.securityScanRequest.getTimeout();
        } else {
            dispatchTask = new StopDispatchTask(dispatcher, listener);
            new Thread(dispatchTask).start();
        }
        return;
    }

    @Override
    public final int getTaskId() {
        // Must stay equal to TASK_ID and to the negative of PlainTag.TAG_ID.
        return -131135;
    }
}
