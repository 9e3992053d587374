/*
 * Carries one PhoneFlowRequest from a QueryFlowUIAction to the RequestDispatcher. execute wraps
 * this task in a SubscribeCallback and sends the request by one of two paths.
 */
package unnamed;

public final class SubscribeTask extends BaseRequestTask {
    public static final int TASK_ID = -131132;
    TaskCallback callback;
    final QueryFlowUIAction owner;
    PhoneFlowRequest request;

    public SubscribeTask(QueryFlowUIAction owner, PhoneFlowRequest request, TaskCallback callback) {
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
        SubscribeCallback listener = new SubscribeCallback(this);
        PhoneFlowRequest param = this.request;
        // Without threads, the shared static queryFlowRequest receives the listener before execute
        // gets the request. With threads, each run starts its own PhoneFlowDispatchTask.
        if (!RequestDispatcher.async) {
            RequestDispatcher.queryFlowRequest.setListener(listener);
            RequestDispatcher.queryFlowRequest.execute(param);
        } else {
            dispatchTask = new PhoneFlowDispatchTask(dispatcher, listener, param);
            new Thread(dispatchTask).start();
        }
        return;
    }

    @Override
    public final int getTaskId() {
        // Must stay equal to TASK_ID and to the negative of SubscribeTag.TAG_ID.
        return -131132;
    }
}
