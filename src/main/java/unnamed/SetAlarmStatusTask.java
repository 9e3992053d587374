/*
 * Carries one AlarmStatusParam from ConfigHandler to the RequestDispatcher. execute wraps this
 * task in a ConfigCallback, whose events reach callback. Depending on RequestDispatcher.async, it
 * then either sets the parameter on the shared static setAlarmStatusRequest or dispatches it on a
 * new thread.
 */
package unnamed;

public final class SetAlarmStatusTask extends BaseRequestTask {
    public static final int TASK_ID = -131099;
    final TaskCallback callback;
    final ConfigHandler owner;
    final AlarmStatusParam request;

    public SetAlarmStatusTask(ConfigHandler owner, AlarmStatusParam request, TaskCallback callback) {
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
        ConfigCallback listener = new ConfigCallback(this);
        AlarmStatusParam param = this.request;
        // Without threads the shared static api gets this listener before the request. With
        // threads each run starts its own SetAlarmStatusDispatchTask thread.
        if (!RequestDispatcher.async) {
            RequestDispatcher.setAlarmStatusRequest.setListener(listener);
            RequestDispatcher.setAlarmStatusRequest.setParam(param);
        } else {
            dispatchTask = new SetAlarmStatusDispatchTask(dispatcher, listener, param);
            new Thread(dispatchTask).start();
        }
        return;
    }

    @Override
    public final int getTaskId() {
        // Must stay equal to TASK_ID and to the negative of ConfigTag.TAG_ID.
        return -131099;
    }
}
