/*
 * When offline, checkVersion queues nothing. Otherwise it reads the push ids on the calling thread
 * and queues a Worker on the activity's AService under taskKey. That Worker later calls login2
 * through the shared static taskRunner with the app version and those ids. It wraps the caller's
 * callback in a UIActionCallback, so every outcome reaches that callback.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Checks for a new version: the login operation again, whose LoginResponse carries the upgrade
 * fields (status, url, description when newVersionFlag is 1). It reaches the caller's
 * TaskCallback.
 */
public final class CheckVersionUIAction extends BaseUIAction {

    public CheckVersionUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void checkVersion(TaskCallback callback) {
        // When offline, checkNetwork has already sent the failure to the callback, so no worker is
        // queued.
        if (checkNetwork(callback)) {
            // The ids are read here, at submit time, so the worker sends the values current when
            // checkVersion ran.
            AppPrefs prefs = AppPrefs.getInstance(this.activity);
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(prefs.getBaiduUserId(),
                    prefs.getPushChannelId(), callback), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final String pushUserId;
        final String pushChannelId;
        final TaskCallback callback;

        Worker(String pushUserId, String pushChannelId, TaskCallback callback) {
            super(0);
            this.pushUserId = pushUserId;
            this.pushChannelId = pushChannelId;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            UIActionCallback listener = new UIActionCallback(callback);
            BaseUIAction.taskRunner.login2(listener, AppConstants.APP_VERSION, 0, pushUserId, pushChannelId);
        }
    }
}
