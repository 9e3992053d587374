/*
 * Carries one MpBillingStatParam from SyncHandler to the RequestDispatcher. execute wraps this
 * task in a SyncCallback so replies reach callback. Depending on RequestDispatcher.async, it
 * either sets the parameter on the shared static setMpBillingStatRequest or runs an
 * MpBillingStatDispatchTask on a new thread.
 */
package unnamed;

public final class SyncTask extends BaseRequestTask {
    public static final int TASK_ID = -131116;
    final TaskCallback callback;
    final SyncHandler owner;
    final MpBillingStatParam request;

    public SyncTask(SyncHandler owner, MpBillingStatParam request, TaskCallback callback) {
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
        SyncCallback listener = new SyncCallback(this);
        MpBillingStatParam param = this.request;
        // Without threads the shared setMpBillingStatRequest gets this listener before the request.
        // With threads each run starts its own new thread.
        if (!RequestDispatcher.async) {
            RequestDispatcher.setMpBillingStatRequest.setListener(listener);
            RequestDispatcher.setMpBillingStatRequest.setParam(param);
        } else {
            dispatchTask = new MpBillingStatDispatchTask(dispatcher, listener, param);
            new Thread(dispatchTask).start();
        }
        return;
    }

    @Override
    public final int getTaskId() {
        // Must stay equal to TASK_ID and to the negative of SyncTag.TAG_ID.
        return -131116;
    }
}
