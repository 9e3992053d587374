package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Queries the city list of one region type (GetCityList).
 * When online, the request runs on the activity's AService worker and its start, failure and
 * result reach the caller's TaskCallback.
 */
public final class GetCityListUIAction extends BaseUIAction {

    public GetCityListUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void request(int type, TaskCallback callback) {
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(type, callback), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final int type;
        final TaskCallback callback;

        Worker(int type, TaskCallback callback) {
            super(0);
            this.type = type;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            UIActionCallback listener = new UIActionCallback(callback);
            BaseUIAction.taskRunner.getCityList(listener, type);
        }
    }
}
