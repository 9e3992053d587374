package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Queries one page of cloud files (getCloudFiles).
 * When online, the request runs on the activity's AService worker and its start, failure and
 * result reach the caller's TaskCallback.
 */
public final class GetCloudListUIAction extends BaseUIAction {

    public GetCloudListUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void getCloudList(CloudFilesRequest request, TaskCallback callback) {
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(request, callback), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final CloudFilesRequest request;
        final TaskCallback callback;

        Worker(CloudFilesRequest request, TaskCallback callback) {
            super(0);
            this.request = request;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            UIActionCallback listener = new UIActionCallback(callback);
            BaseUIAction.taskRunner.cloudFiles(listener, request);
        }
    }
}
