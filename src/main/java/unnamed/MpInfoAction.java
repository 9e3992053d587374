package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Reads one device from the local device table (mpInfoDao.getMpInfo) on the activity's service and
 * hands the VideoInfo to the callback. Also named DeviceRenamer and PreviewHelper by the pages that
 * hold one.
 */
public final class MpInfoAction extends BaseUIAction {
    public MpInfoAction(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(Object result) {
    }

    public void request(String mpId, TaskCallback callback) {
        if (checkNetwork(callback))
            ((BaseBusinessActivity) this.activity).mAService.addTask(new MpInfoTask(mpId, callback), this.serviceType);
    }

    static final class MpInfoTask extends BaseRequestTask {
        final String mpId;
        final TaskCallback callback;

        MpInfoTask(String mpId, TaskCallback callback) {
            super(0);
            this.mpId = mpId;
            this.callback = callback;
        }

        @Override
        public void execute() {
            callback.onStart2();
            callback.onResult(BaseUIAction.mpInfoDao.getMpInfo(mpId));
        }
    }
}
