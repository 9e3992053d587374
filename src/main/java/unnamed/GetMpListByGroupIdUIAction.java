package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Queries the cameras of one group (GetMpListByGroupId).
 * When online, the request runs on the activity's AService worker and its start, failure and
 * result reach the caller's TaskCallback.
 */
public final class GetMpListByGroupIdUIAction extends BaseUIAction {

    public GetMpListByGroupIdUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void execute(String groupId, TaskCallback callback) {
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(groupId, callback), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final String groupId;
        final TaskCallback callback;

        Worker(String groupId, TaskCallback callback) {
            super(0);
            this.groupId = groupId;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            UIActionCallback listener = new UIActionCallback(callback);
            BaseUIAction.taskRunner.mpListByGroup(listener, groupId);
        }
    }
}
