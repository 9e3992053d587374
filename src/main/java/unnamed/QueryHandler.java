/*
 * Starts a record query from a BaseBusinessActivity. request wraps the QueryMpRecordParams and
 * callback in a QueryTask and submits it to the activity's mAService under taskKey. onStart and
 * onResult do nothing, and both checks return false.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public final class QueryHandler extends BaseUIAction {

    public QueryHandler(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
        return;
    }

    public final void request(QueryMpRecordParams request, TaskCallback callback) {
        // No task is built or submitted when checkNetwork returns false.
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new QueryTask(this, request, callback), this.taskKey);
        }
        return;
    }

    @Override
    public final void onResult(Object result) {
        return;
    }

    @Override
    public final boolean isAllowed(PageData pageData, ResponseInfo responseInfo) {
        return false;
    }

    @Override
    public final boolean isBlocked(PageData pageData, ResponseInfo responseInfo) {
        return false;
    }
}
