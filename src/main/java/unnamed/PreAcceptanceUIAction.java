package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Sends a pre-acceptance request (PreAcceptance).
 * When online, the request runs on the activity's AService worker and its start, failure and
 * result reach the caller's TaskCallback.
 */
public final class PreAcceptanceUIAction extends BaseUIAction {

    public PreAcceptanceUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void execute(PreAcceptanceParams params, TaskCallback callback) {
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(params, callback), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final PreAcceptanceParams params;
        final TaskCallback callback;

        Worker(PreAcceptanceParams params, TaskCallback callback) {
            super(0);
            this.params = params;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            UIActionCallback listener = new UIActionCallback(callback);
            BaseUIAction.taskRunner.preAcceptance(listener, params);
        }
    }
}
