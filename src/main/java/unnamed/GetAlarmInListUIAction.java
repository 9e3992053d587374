package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Queries the alarms of one day (GetAlarmInList).
 * When online, the request runs on the activity's AService worker and its start, failure and
 * result reach the caller's TaskCallback.
 */
public final class GetAlarmInListUIAction extends BaseUIAction {

    public GetAlarmInListUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void execute(AlarmInListParam param, TaskCallback callback) {
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(param, callback), this.taskKey);
        }
    }

    static final class Worker extends BaseRequestTask {
        final AlarmInListParam param;
        final TaskCallback callback;

        Worker(AlarmInListParam param, TaskCallback callback) {
            super(0);
            this.param = param;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            UIActionCallback listener = new UIActionCallback(callback);
            BaseUIAction.taskRunner.alarmInList(listener, param);
        }
    }
}
