package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Queries the cameras near a place (GetMpListForMap).
 * When online, the request runs on the activity's AService worker and its start, failure and
 * result reach the caller's TaskCallback.
 */
public final class GetMpListForMapUIAction extends BaseUIAction {

    public GetMpListForMapUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void request(LocationQuery query, TaskCallback callback) {
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(query, callback), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final LocationQuery query;
        final TaskCallback callback;

        Worker(LocationQuery query, TaskCallback callback) {
            super(0);
            this.query = query;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            UIActionCallback listener = new UIActionCallback(callback);
            BaseUIAction.taskRunner.mpMapList(listener, query);
        }
    }
}
