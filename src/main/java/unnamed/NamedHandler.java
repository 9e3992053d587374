/*
 * Submits a name-based request from a BaseBusinessActivity. request wraps the name and callback in
 * a NamedTask and hands it to the activity's mAService under taskKey. onStart and onResult do
 * nothing, and isAllowed and isBlocked always return false.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public final class NamedHandler extends BaseUIAction {
    public NamedHandler(BaseBusinessActivity base) {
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

    public final void request(String name, TaskCallback callback) {
        // No task is built or submitted when checkNetwork returns false.
        if (this.checkNetwork(callback)) {
            ((BaseBusinessActivity)this.activity).mAService.submit(new NamedTask(this, name, callback), this.taskKey);
        }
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
