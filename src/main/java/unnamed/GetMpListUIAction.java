package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Queries one page of the user's cameras (getMpList).
 * When online, the request runs on the activity's AService worker and its start, failure and
 * result reach the caller's TaskCallback.
 */
public final class GetMpListUIAction extends BaseUIAction {

    public GetMpListUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void execute(AlarmListRequest request, TaskCallback callback) {
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(request, callback), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final AlarmListRequest request;
        final TaskCallback callback;

        Worker(AlarmListRequest request, TaskCallback callback) {
            super(0);
            this.request = request;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            UIActionCallback listener = new UIActionCallback(callback);
            BaseUIAction.taskRunner.mpList(listener, request);
        }
    }
}
