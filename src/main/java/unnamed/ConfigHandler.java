/*
 * Starts an alarm status request from a BaseBusinessActivity. execute wraps the parameter and
 * callback in a SetAlarmStatusTask and hands it to the activity's mAService under this action's
 * taskKey. ConfigCallback then carries the task's replies back to that same callback.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Submits SetAlarmStatusTask with an AlarmStatusParam. onStart and onResult do nothing, and isAllowed and
 * isBlocked always return false.
 */
public final class ConfigHandler extends BaseUIAction {
    public ConfigHandler(BaseBusinessActivity base) {
        super(base);
    }

    @Override
    public final void onStart() {
        return;
    }

    public final void execute(AlarmStatusParam status, TaskCallback callback) {
        // No task is built or submitted when checkNetwork returns false.
        if (this.checkNetwork(callback)) {
            ((BaseBusinessActivity)this.activity).mAService.submit(new SetAlarmStatusTask(this, status, callback), this.taskKey);
        }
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

    @Override
    public final boolean isBlocked(PageData pageData, ResponseInfo info) {
        return false;
    }
}
