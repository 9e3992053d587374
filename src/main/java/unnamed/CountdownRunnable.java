/*
 * Runs on its own thread and counts down from 180 seconds. Once a second it posts 1009 with the
 * remaining seconds to mHandler, and when the count reaches 0 it also posts 1005 with time 0.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.ixvelor.android.surfingeyes.CloudMediaPlayActivity;

/**
 * Counts down the remaining play time once per second and reports it to the activity's handler.
 */
public final class CountdownRunnable implements Runnable {
    final CloudMediaPlayActivity activity;

    public CountdownRunnable(CloudMediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        int seconds = 180;
        LogUtil.d("dzp", "run");
        // The countdown ends early once checkPlayerActive is true. While isRequestPending is true,
        // the loop keeps running without counting or sleeping.
        while (seconds > 0 && !CloudMediaPlayActivity.checkPlayerActive(activity)) {
            if (!activity.isRequestPending) {
                LogUtil.d("dzp", "while");
                try {
                    // The decrement comes before the sleep, so the first report is 179, one second
                    // after start. An interrupted sleep skips that tick's report.
                    seconds--;
                    Thread.sleep(1000);

                    // At zero, 1005 is posted before the final 1009, so the handler receives them
                    // in that order.
                    if (seconds == 0) {
                        Message msg = Message.obtain();
                        msg.what = 1005;
                        Bundle bundle = new Bundle();
                        bundle.putInt("time", seconds);
                        msg.setData(bundle);
                        activity.mHandler.sendMessage(msg);
                    }

                    Message msg = Message.obtain();
                    msg.what = 1009;
                    Bundle bundle = new Bundle();
                    bundle.putInt("surplusTime", seconds);
                    msg.setData(bundle);
                    activity.mHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
