package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Looks up the remembered Wi-Fi (wifiDao, the local Wi-Fi table) for an SSID on the activity's
 * service. A saved entry reaches the callback as a TrafficRecord (mpid the SSID, title the
 * password), on the main thread; with none saved the callback hears nothing. RecordTask is the
 * saving side.
 */
public final class WifiConfigHelper extends BaseUIAction {
    public WifiConfigHelper(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResult(Object result) {
    }

    public void checkConfig(String mode, String ssid, TaskCallback callback) {
        if (checkNetwork(callback))
            ((BaseBusinessActivity) this.activity).mAService.submitTask(new LookupTask(ssid, callback), this.taskId);
    }

    static final class LookupTask extends BaseRequestTask {
        final String ssid;
        final TaskCallback callback;

        LookupTask(String ssid, TaskCallback callback) {
            super(0);
            this.ssid = ssid;
            this.callback = callback;
        }

        @Override
        public void execute() {
            final TrafficRecord saved = BaseUIAction.wifiDao.findBySsid(ssid);
            // The page fills its fields from the answer, so it is handed on on the main thread.
            if (saved != null)
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(saved);
                    }
                });
        }
    }
}
