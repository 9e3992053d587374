/*
 * Starts an alarm time request from a BaseBusinessActivity. request builds a SetAlarmTimeTask from
 * this action, the parameter and the callback, and submits it to the activity's mAService under
 * taskKey.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Submits SetAlarmTimeTask with an SetAlarmTimeParam. onStart and onResult do nothing, and isAllowed and
 * isBlocked always return false.
 */
public final class SetAlarmTimeUIAction extends BaseUIAction {
    public SetAlarmTimeUIAction(BaseBusinessActivity base) {
        super(base);
    }

    @Override
    public final void onStart() {
        return;
    }

    public final void request(SetAlarmTimeParam request, TaskCallback callback) {
        // No task is built or submitted when checkNetwork returns false, so callback then gets no
        // task events.
        if (this.checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new SetAlarmTimeTask(this, request, callback), this.taskKey);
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
