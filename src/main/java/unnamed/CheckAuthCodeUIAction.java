package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Checks a phone's auth code (CheckAuthCode).
 * When online, the request runs on the activity's AService worker and its start, failure and
 * result reach the caller's TaskCallback.
 */
public final class CheckAuthCodeUIAction extends BaseUIAction {

    public CheckAuthCodeUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void execute(AccountInfo accountInfo, TaskCallback callback) {
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(accountInfo, callback), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final AccountInfo accountInfo;
        final TaskCallback callback;

        Worker(AccountInfo accountInfo, TaskCallback callback) {
            super(0);
            this.accountInfo = accountInfo;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            UIActionCallback listener = new UIActionCallback(callback);
            BaseUIAction.taskRunner.accountInfo(listener, accountInfo);
        }
    }
}
