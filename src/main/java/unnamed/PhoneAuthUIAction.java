package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Asks for an auth code sent to a phone (PhoneAuth); type tells what it is for.
 * When online, the request runs on the activity's AService worker and its start, failure and
 * result reach the caller's TaskCallback.
 */
public final class PhoneAuthUIAction extends BaseUIAction {

    public PhoneAuthUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void execute(String phone, int type, TaskCallback callback) {
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(phone, type, callback), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final String phone;
        final int type;
        final TaskCallback callback;

        Worker(String phone, int type, TaskCallback callback) {
            super(0);
            this.phone = phone;
            this.type = type;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            UIActionCallback listener = new UIActionCallback(callback);
            BaseUIAction.taskRunner.phoneAuth(listener, phone, type);
        }
    }
}
