package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Queries a camera's SD card (getSDCardInfo).
 * When online, the request runs on the activity's AService worker and its start, failure and
 * result reach the caller's TaskCallback.
 */
public final class GetSDCardInfoUIAction extends BaseUIAction {

    public GetSDCardInfoUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void execute(SdCardInfoParams params, TaskCallback callback) {
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(params, callback), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final SdCardInfoParams params;
        final TaskCallback callback;

        Worker(SdCardInfoParams params, TaskCallback callback) {
            super(0);
            this.params = params;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            UIActionCallback listener = new UIActionCallback(callback);
            BaseUIAction.taskRunner.sdCardInfo(listener, params);
        }
    }
}
