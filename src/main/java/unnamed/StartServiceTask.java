package unnamed;

/**
 * Runs a SetWifiInfoParam through RequestDispatcher. TASK_CODE is the negation of
 * StartServiceKey.REQUEST_CODE (131108).
 */
public final class StartServiceTask extends BaseRequestTask {
    public static final int TASK_CODE = -131108;
    final LoginHandler page;
    final SetWifiInfoParam service;
    final TaskCallback callback;

    public StartServiceTask(LoginHandler paramLoginHandler, SetWifiInfoParam paramLoginRequest, TaskCallback paramTaskCallback) {
        super(0);
        this.page = paramLoginHandler;
        this.service = paramLoginRequest;
        this.callback = paramTaskCallback;
    }

    @Override
    public void execute() {
        RequestDispatcher runner = BaseUIAction.taskRunner;
        StartServiceCallback listener = new StartServiceCallback(this);
        SetWifiInfoParam request = this.service;
        // either hand the request to a worker thread or run it on the gateway directly
        if (RequestDispatcher.async) {
            new Thread(new LoginDispatchTask(runner, listener, request)).start();
        } else {
            // The listener is registered before send, so any reply from the module reaches it.
            RequestDispatcher.setWifiInfoRequest.setListener(listener);
            RequestDispatcher.setWifiInfoRequest.setParam(request);
        }
    }

    @Override
    public void cancel() {
        this.cancelled = true;
        super.cancel();
    }

    @Override
    public int getTaskCode() {
        // Returns the literal, so keep it equal to TASK_CODE.
        return -131108;
    }
}
