package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Queries the business content, such as the ad pictures (GetBusinessCtnt). The type the pages
 * pass ("account") is not sent: the operation takes no parameters.
 * When online, the request runs on the activity's AService worker and its start, failure and
 * result reach the caller's TaskCallback.
 */
public final class GetBusinessCtntUIAction extends BaseUIAction {

    public GetBusinessCtntUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void request(String type, TaskCallback callback) {
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(type, callback), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final String type;
        final TaskCallback callback;

        Worker(String type, TaskCallback callback) {
            super(0);
            this.type = type;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            UIActionCallback listener = new UIActionCallback(callback);
            BaseUIAction.taskRunner.businessCtnt(listener);
        }
    }
}
