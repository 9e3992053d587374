package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Queries the Wi-Fi networks a camera sees (GetWifiInfo).
 * When online, the request runs on the activity's AService worker and its start, failure and
 * result reach the caller's TaskCallback.
 */
public final class GetWifiInfoUIAction extends BaseUIAction {

    public GetWifiInfoUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void execute(String mpId, TaskCallback callback) {
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(mpId, callback), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final String mpId;
        final TaskCallback callback;

        Worker(String mpId, TaskCallback callback) {
            super(0);
            this.mpId = mpId;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            UIActionCallback listener = new UIActionCallback(callback);
            BaseUIAction.taskRunner.wifiInfo(listener, mpId);
        }
    }
}
