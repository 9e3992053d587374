package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Deletes a camera (DelMP).
 * When online, the request runs on the activity's AService worker and its start, failure and
 * result reach the caller's TaskCallback.
 */
public final class DelMPUIAction extends BaseUIAction {

    public DelMPUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void deleteDevice(NameInfo info, TaskCallback callback) {
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(info, callback), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final NameInfo info;
        final TaskCallback callback;

        Worker(NameInfo info, TaskCallback callback) {
            super(0);
            this.info = info;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            UIActionCallback listener = new UIActionCallback(callback);
            BaseUIAction.taskRunner.delMp(info, listener);
        }
    }
}
