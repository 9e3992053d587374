/*
 * Runs in one of two ways depending on RequestDispatcher.async, and in both reports through a
 * ZjctMobileNumCallback that relays to the stored TaskCallback.
 */
package unnamed;

/**
 * Queries one account id through RequestDispatcher.zjctMobileNumRequest. TASK_CODE is the
 * negation of ZjctMobileNumKey.REQUEST_CODE.
 */
public final class ZjctMobileNumTask extends BaseRequestTask {
    public static final int TASK_CODE = -131134;
    final ZjctMobileNumUIAction action;
    String accountId;
    TaskCallback callback;

    public ZjctMobileNumTask(ZjctMobileNumUIAction paramAccountQueryAction, String paramString, TaskCallback paramTaskCallback) {
        super(0);
        this.action = paramAccountQueryAction;
        this.accountId = paramString;
        this.callback = paramTaskCallback;
    }

    @Override
    public void execute() {
        RequestDispatcher runner = BaseUIAction.taskRunner;
        ZjctMobileNumCallback listener = new ZjctMobileNumCallback(this);
        String id = this.accountId;
        // Async mode starts a new LabelDispatchTask thread for each call; otherwise the listener
        // is attached to the static zjctMobileNumRequest first, and the id is then passed to
        // setMobileNum.
        if (RequestDispatcher.async) {
            new Thread(new LabelDispatchTask(runner, listener, id)).start();
        } else {
            RequestDispatcher.zjctMobileNumRequest.setListener(listener);
            RequestDispatcher.zjctMobileNumRequest.setMobileNum(id);
        }
    }

    @Override
    public void cancel() {
        // Sets the cancelled flag ahead of the base class cancel; this method does not stop a
        // request already dispatched.
        this.cancelled = true;
        super.cancel();
    }

    @Override
    public int getTaskCode() {
        return -131134;
    }
}
