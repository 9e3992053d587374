package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Looks up one camera in the local device table (mpInfoDao) on the activity's service: load(id,
 * callback) hands the callback's onResult, on the main thread (the callback sets a title), the
 * camera's VideoInfo (an empty one for a camera not in the table).
 */
public final class VideoInfoLoader extends BaseUIAction {

    public VideoInfoLoader(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onResult(Object result) {
    }

    public final void load(String mpId, TaskCallback callback) {
        ((BaseBusinessActivity) this.activity).mAService.submit(new Worker(mpId, callback), this.taskKey);
    }

    static final class Worker extends BaseRequestTask {
        final String mpId;
        final TaskCallback callback;

        Worker(String mpId, TaskCallback callback) {
            super(0);
            this.mpId = mpId;
            this.callback = callback;
        }

        @Override
        public final void execute() {
            final VideoInfo info = BaseUIAction.mpInfoDao.getMpInfo(mpId);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(info);
                }
            });
        }
    }
}
