/*
 * Submits a request that takes no parameter. addListener wraps only the callback in a PlainTask
 * and hands it to the activity's mAService under taskKey. onStart and onResult do nothing, and
 * isAllowed and isBlocked always return false.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public final class PlainHandler extends BaseUIAction {
    public PlainHandler(BaseBusinessActivity base) {
        super(base);
    }

    @Override
    public final void onStart() {
        return;
    }

    @Override
    public final void onResult(Object result) {
        return;
    }

    @Override
    public final boolean isAllowed(PageData pageData, ResponseInfo info) {
        return false;
    }

    public final void addListener(TaskCallback callback) {
        // No task is built or submitted when checkNetwork returns false.
        if (this.checkNetwork(callback)) {
            ((BaseBusinessActivity)this.activity).mAService.submit(new PlainTask(this, callback), this.taskKey);
        }
        return;
    }

    @Override
    public final boolean isBlocked(PageData pageData, ResponseInfo info) {
        return false;
    }
}
