package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Renames a camera (ModifyMpName).
 * When online, the request runs on the activity's AService worker and its start, failure and
 * result reach the caller's TaskCallback.
 */
public final class ModifyMpNameUIAction extends BaseUIAction {

    public ModifyMpNameUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void execute(ModifyMpNameParams params, TaskCallback callback) {
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(params, callback), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final ModifyMpNameParams params;
        final TaskCallback callback;

        Worker(ModifyMpNameParams params, TaskCallback callback) {
            super(0);
            this.params = params;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            UIActionCallback listener = new UIActionCallback(callback);
            BaseUIAction.taskRunner.modifyMpName(listener, params);
        }
    }
}
