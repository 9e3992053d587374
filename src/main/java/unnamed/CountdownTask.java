package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.ixvelor.android.surfingeyes.MonitorMediaPlayActivity;

public final class CountdownTask implements Runnable {
   final MonitorMediaPlayActivity activity;

   public CountdownTask(MonitorMediaPlayActivity activity) {
      this.activity = activity;
   }

   /**
    * Counts down from 180 seconds. It posts 1009 with the remaining time every tick and 1005 when
    * the count reaches 0. The loop also ends once isPlayerReady2 is true (finish was handled).
    */
   public final void run() {
      int timeCount = 180;
      LogUtil.d("dzp", "run");

      // counts down one second per pass, only while isRequestPending is not set
      while(timeCount > 0 && !MonitorMediaPlayActivity.isPlayerReady2(this.activity)) {
         if(!this.activity.isRequestPending) {
            LogUtil.d("dzp", "while");
            --timeCount;

            try {
               Thread.sleep(1000L);
               Message msg = Message.obtain();
               // At zero, 1005 is queued before the final 1009, and both carry 0.
               if(timeCount == 0) {
                  msg.what = 1005;
                  Bundle timeBundle = new Bundle();
                  timeBundle.putInt("time", timeCount);
                  msg.setData(timeBundle);
                  this.activity.uiHandler.sendMessage(msg);
               }

               Message msg1 = Message.obtain();
               msg1.what = 1009;
               Bundle surplusBundle = new Bundle();
               surplusBundle.putInt("surplusTime", timeCount);
               msg1.setData(surplusBundle);
               this.activity.uiHandler.sendMessage(msg1);
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

   }
}
