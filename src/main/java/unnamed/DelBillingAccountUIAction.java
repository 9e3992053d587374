package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Deletes a billing account (DelBillingAccount).
 * When online, the request runs on the activity's AService worker and its start, failure and
 * result reach the caller's TaskCallback.
 */
public final class DelBillingAccountUIAction extends BaseUIAction {

    public DelBillingAccountUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void deleteAccount(ValueHolder account, TaskCallback callback) {
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(account, callback), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final ValueHolder account;
        final TaskCallback callback;

        Worker(ValueHolder account, TaskCallback callback) {
            super(0);
            this.account = account;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            UIActionCallback listener = new UIActionCallback(callback);
            BaseUIAction.taskRunner.delBillingAccount(account, listener);
        }
    }
}
