package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Deletes a group or takes cameras out of it (DelGroupAndMp).
 * When online, the request runs on the activity's AService worker and its start, failure and
 * result reach the caller's TaskCallback.
 */
public final class DelGroupAndMpUIAction extends BaseUIAction {

    public DelGroupAndMpUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void deleteGroup(TokenInfo info, TaskCallback callback) {
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(info, callback), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final TokenInfo info;
        final TaskCallback callback;

        Worker(TokenInfo info, TaskCallback callback) {
            super(0);
            this.info = info;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            UIActionCallback listener = new UIActionCallback(callback);
            BaseUIAction.taskRunner.delGroupAndMp(info, listener);
        }
    }
}
