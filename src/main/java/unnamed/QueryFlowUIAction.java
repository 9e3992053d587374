package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Submits SubscribeTask, which queries a phone's data plan (QueryFlow). The reply reaches the
 * caller's TaskCallback.
 */
public final class QueryFlowUIAction extends BaseUIAction {

    public QueryFlowUIAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void execute(PhoneFlowRequest request, TaskCallback callback) {
        // Nothing is submitted when checkNetwork fails.
        if (checkNetwork(callback)) {
            ((BaseBusinessActivity) this.activity).mAService.submit(new SubscribeTask(this, request, callback), this.taskKey);
        }
    }
}
