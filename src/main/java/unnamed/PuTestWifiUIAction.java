package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Asks whether a camera is online after Wi-Fi setup (TestPuNetwork).
 * When online, the request runs on the activity's AService worker and its start, failure and
 * result reach the caller's TaskCallback.
 */
public final class PuTestWifiUIAction extends BaseUIAction {

    public PuTestWifiUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void execute(PuNetworkParam param, TaskCallback callback) {
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(param, callback), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final PuNetworkParam param;
        final TaskCallback callback;

        Worker(PuNetworkParam param, TaskCallback callback) {
            super(0);
            this.param = param;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            UIActionCallback listener = new UIActionCallback(callback);
            BaseUIAction.taskRunner.testPuNetwork(listener, param);
        }
    }
}
