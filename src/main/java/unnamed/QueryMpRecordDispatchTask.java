/*
 * Runnable that installs the captured callback on RequestDispatcher's static queryMpRecordRequest
 * and then executes it with the captured QueryMpRecordParams, so that shared request reports to
 * this caller.
 */
package unnamed;

public final class QueryMpRecordDispatchTask implements Runnable {
    final RequestDispatcher owner;
    final ResultCallback callback;
    final QueryMpRecordParams params;

    public QueryMpRecordDispatchTask(RequestDispatcher owner, ResultCallback callback, QueryMpRecordParams params) {
        this.owner = owner;
        this.callback = callback;
        this.params = params;
    }

    @Override
    public final void run() {
        RequestDispatcher.queryMpRecordRequest.setListener(callback);
        RequestDispatcher.queryMpRecordRequest.execute(params);
    }
}
