package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Queries the user's notice settings (GetUserSetting).
 * When online, the request runs on the activity's AService worker and its start, failure and
 * result reach the caller's TaskCallback.
 */
public final class GetUserSettingUIAction extends BaseUIAction {

    public GetUserSettingUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void requestUserSettings(TaskCallback callback) {
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(callback), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final TaskCallback callback;

        Worker(TaskCallback callback) {
            super(0);
            this.callback = callback;
        }

        @Override
        public final void execute() {
            UIActionCallback listener = new UIActionCallback(callback);
            BaseUIAction.taskRunner.close(listener);
        }
    }
}
