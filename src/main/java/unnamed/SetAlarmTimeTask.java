package unnamed;

/**
 * Sends the SetAlarmTimeParam and routes every reply to callback. TASK_ID is the negative of
 * SetAlarmTimeTag.TAG_ID.
 */
public final class SetAlarmTimeTask extends BaseRequestTask {
    public static final int TASK_ID = -131123;
    final TaskCallback callback;
    final SetAlarmTimeUIAction owner;
    final SetAlarmTimeParam request;

    public SetAlarmTimeTask(SetAlarmTimeUIAction handler, SetAlarmTimeParam request, TaskCallback callback) {
        super(0);
        this.owner = handler;
        this.request = request;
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
        RequestDispatcher dispatcher = BaseUIAction.taskRunner;
        SetAlarmTimeCallback listener = new SetAlarmTimeCallback(this);
        SetAlarmTimeParam param = this.request;
        // Without threads the shared static api gets this listener before the request. With
        // threads each run starts its own SetAlarmTimeDispatchTask thread.
        if (!RequestDispatcher.async) {
            RequestDispatcher.setAlarmTimeRequest.setListener(listener);
            RequestDispatcher.setAlarmTimeRequest.setParam(param);
        } else {
            dispatchTask = new SetAlarmTimeDispatchTask(dispatcher, listener, param);
            new Thread(dispatchTask).start();
        }
        return;
    }

    @Override
    public final int getTaskId() {
        // Must stay equal to TASK_ID.
        return -131123;
    }
}
