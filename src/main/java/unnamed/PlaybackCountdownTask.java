/*
 * Counts down playback time on its own thread and reports to the activity's mHandler: message 1009
 * carries surplusTime on every step, and 1005 is added when the count reaches zero. The count
 * starts at 180, or at 1 when the activity's countdown-done flag is set and playback is not
 * stopped; setting that flag during the count drops it straight to zero.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;

public final class PlaybackCountdownTask implements Runnable
{
    final MonitorMediaPlayBackActivity activity;

    public PlaybackCountdownTask(MonitorMediaPlayBackActivity owner)
    {
        activity = owner;
    }

    @Override
    public final void run()
    {
        int surplusTime = 1;

        // Example: done flag set and not stopped gives 1 and clears the flag, so the first step
        // sleeps a second and reaches 0 with finish false.
        if (MonitorMediaPlayBackActivity.isCountdownDone(activity) && !MonitorMediaPlayBackActivity.isStopped(activity))
        {
            LogUtil.log("test", "\u5c31\u8fd9\u91cc\u4e86\uff01\uff01\uff01\uff01\uff01\uff01\uff01");
            MonitorMediaPlayBackActivity.setCountdownDone(activity, false);
        }
        else
        {
            surplusTime = 180;
        }
        LogUtil.log("dzp", "run");
        // A stop request ends the loop without a 1005 message.
        while (surplusTime > 0 && !MonitorMediaPlayBackActivity.isStopRequested(activity))
        {
            // While paused or waiting for a response, the loop keeps spinning without sleeping or
            // counting.
            if (!MonitorMediaPlayBackActivity.isPaused(activity) && !activity.isWaitingResponse)
            {
                LogUtil.log("dzp", "while");
                try
                {
                    // Read before the flag is cleared, so the 1005 message can report it as
                    // finish.
                    boolean wasDone = MonitorMediaPlayBackActivity.isCountdownDone(activity);
                    if (MonitorMediaPlayBackActivity.isCountdownDone(activity))
                    {
                        surplusTime = 0;
                        MonitorMediaPlayBackActivity.setCountdownDone(activity, false);
                    }
                    else
                    {
                        // Example: from 180, 180 one-second steps reach 0 with finish false; each
                        // step sends 1009 after its sleep.
                        surplusTime = surplusTime - 1;
                        Thread.sleep(1000);
                    }
                    Message msg = Message.obtain();
                    if (surplusTime == 0)
                    {
                        msg.what = 1005;
                        Bundle bundle = new Bundle();
                        bundle.putInt("time", surplusTime);
                        if (wasDone)
                        {
                            bundle.putBoolean("finish", true);
                        }
                        else
                        {
                            bundle.putBoolean("finish", false);
                        }
                        msg.setData(bundle);
                        activity.mHandler.sendMessage(msg);
                    }
                    Message msg2 = Message.obtain();
                    msg2.what = 1009;
                    Bundle bundle2 = new Bundle();
                    bundle2.putInt("surplusTime", surplusTime);
                    msg2.setData(bundle2);
                    activity.mHandler.sendMessage(msg2);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
        LogUtil.log("dzp", "run finsih");
    }
}
