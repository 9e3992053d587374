package unnamed;

/**
 * Sends a request with no parameters. TASK_ID is the negative of PlainTag.TAG_ID.
 */
public final class PlainTask extends ServiceTask {
    public static final int TASK_ID = -131135;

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
        // The flag is raised before the base cancel runs, so the base step already sees it set.
        this.cancelled = true;
        super.cancel();
        return;
    }

    @Override
    public final void execute() {
        Runnable dispatchTask;
        RequestDispatcher dispatcher = BaseTask2.dispatcher;
        PlainCallback listener = new PlainCallback(this);
        // Without threads plainApi gets this listener and is then started. With threads each run
        // starts its own StopDispatchTask thread.
        if (!RequestDispatcher.useThreads) {
            RequestDispatcher.plainApi.setCallback(listener);
            RequestDispatcher.plainApi.start();
        } else {
            dispatchTask = new StopDispatchTask(dispatcher, listener);
            new Thread(dispatchTask).start();
        }
        return;
    }

    @Override
    public final int getTaskId() {
        // Must stay equal to TASK_ID.
        return -131135;
    }
}
