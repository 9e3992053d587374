/*
 * Carries one QueryMpRecordParams from QueryHandler to the RequestDispatcher. execute wraps this
 * task in a QueryCallback and sends the parameters by one of two paths.
 */
package unnamed;

public final class QueryTask extends BaseRequestTask {
    public static final int TASK_ID = -131133;
    TaskCallback callback;
    final QueryHandler owner;
    QueryMpRecordParams request;

    public QueryTask(QueryHandler owner, QueryMpRecordParams request, TaskCallback callback) {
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
        QueryCallback listener = new QueryCallback(this);
        QueryMpRecordParams param = this.request;
        // Without threads, the shared static queryMpRecordRequest receives this listener before
        // execute is given the parameters. With threads, each run starts its own
        // QueryMpRecordDispatchTask thread.
        if (!RequestDispatcher.async) {
            RequestDispatcher.queryMpRecordRequest.setListener(listener);
            RequestDispatcher.queryMpRecordRequest.execute(param);
        } else {
            dispatchTask = new QueryMpRecordDispatchTask(dispatcher, listener, param);
            new Thread(dispatchTask).start();
        }
        return;
    }

    @Override
    public final int getTaskId() {
        // Must stay equal to TASK_ID and to the negative of QueryTag.TAG_ID.
        return -131133;
    }
}
