/*
 * Starts a billing statistics request from a BaseBusinessActivity. setMpBillingStat wraps the
 * MpBillingStatParam and callback in a SyncTask and submits it to the activity's mAService under
 * taskKey. onStart and onResult do nothing.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public final class SyncHandler extends BaseUIAction {
    public SyncHandler(BaseBusinessActivity base) {
        super(base);
    }

    @Override
    public final void onStart() {
        return;
    }

    public final void setMpBillingStat(MpBillingStatParam param, TaskCallback callback) {
        // No task is built or submitted when checkNetwork returns false.
        if (this.checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new SyncTask(this, param, callback), this.taskKey);
        }
    }

    @Override
    public final void onResult(Object result) {
        return;
    }

    @Override
    public final boolean isAllowed(PageData pageData, ResponseInfo info) {
        return false;
    }

    @Override
    public final boolean isBlocked(PageData pageData, ResponseInfo info) {
        return false;
    }
}
