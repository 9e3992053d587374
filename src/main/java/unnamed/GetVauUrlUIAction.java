package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Queries a camera's stream, talk and PTZ addresses (GetVauUrl).
 * When online, the request runs on the activity's AService worker and its start, failure and
 * result reach the caller's TaskCallback.
 */
public final class GetVauUrlUIAction extends BaseUIAction {

    public GetVauUrlUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void execute(StreamUrlRequest request, TaskCallback callback) {
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(request, callback), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final StreamUrlRequest request;
        final TaskCallback callback;

        Worker(StreamUrlRequest request, TaskCallback callback) {
            super(0);
            this.request = request;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            UIActionCallback listener = new UIActionCallback(callback);
            BaseUIAction.taskRunner.vauUrl(listener, request);
        }
    }
}
