/*
 * Pages start the query by id and get the result through their own TaskCallback, because this
 * action's own onResult is empty.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Queues an ZjctMobileNumTask on the activity's service. The other hooks do nothing.
 */
public final class ZjctMobileNumUIAction extends BaseUIAction {
    public ZjctMobileNumUIAction(BaseBusinessActivity paramBaseBusinessActivity) {
        super(paramBaseBusinessActivity);
    }

    @Override
    public void onStart() {
    }

    /**
     * checkNetwork decides, using the caller's callback, whether anything is queued; when it
     * returns false no task is created.
     */
    public void execute(String paramString, TaskCallback paramTaskCallback) {
        if (checkNetwork(paramTaskCallback))
            ((BaseBusinessActivity) this.activity).mAService.addTask(new ZjctMobileNumTask(this, paramString, paramTaskCallback), this.serviceType);
    }

    @Override
    public void onResult(Object paramObject) {
    }

    @Override
    public boolean checkAccess(PageData paramPageData, ResponseInfo paramResponseInfo) {
        // checkAccess and canRetry return false for every page and response.
        return false;
    }

    @Override
    public boolean canRetry(PageData paramPageData, ResponseInfo paramResponseInfo) {
        return false;
    }
}
