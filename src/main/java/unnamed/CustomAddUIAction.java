package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Registers a new account (CustomAdd) from a UserProfile.
 * When online, the request runs on the activity's AService worker and its start, failure and
 * result reach the caller's TaskCallback.
 */
public final class CustomAddUIAction extends BaseUIAction {

    public CustomAddUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void execute(UserProfile profile, TaskCallback callback) {
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(profile, callback), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final UserProfile profile;
        final TaskCallback callback;

        Worker(UserProfile profile, TaskCallback callback) {
            super(0);
            this.profile = profile;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            UIActionCallback listener = new UIActionCallback(callback);
            BaseUIAction.taskRunner.customAdd(listener, profile);
        }
    }
}
