/*
 * Runs a 60-step countdown on its own thread and sends each step to the owning page's activity
 * handler. The page uses the steps to show the seconds left, and a final message tells it the
 * countdown is over.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class AuthCodeCountdownRunnable implements Runnable {
    final BasePage owner;

    AuthCodeCountdownRunnable(BasePage authcodepage) {
        owner = authcodepage;
    }

    @Override
    public final void run() {
        // Counts 60 down to 1. Each value is sent as a what=10 message carrying the seconds, and
        // then the thread waits one second.
        int i = 60;
        do {
            if(i < 0) {
                break;
            }

            try {
                Message message = Message.obtain();
                message.what = 10;
                Bundle bundle = new Bundle();
                bundle.putInt("message", i);
                message.setData(bundle);
                ((BaseBusinessActivity) owner.activity).updateUIHandler.sendMessage(message);
                i--;

                // After the tick for 1 is sent, i is 0, so the loop ends without a last sleep. The
                // 60 ticks therefore span about 59 seconds.
                if(i == 0) {
                //当时间逼到0时，也直接跳出循环
                break;
                } else {
                    Thread.sleep(1000L);
                }
            } catch (Exception exception) {
                // If the sleep is interrupted, i has already been decremented. The count goes on
                // with that second's wait cut short.
                exception.printStackTrace();
            }
            //如果当时间为0时，不用在延迟1秒了，直接进入更新UI
        }while(true);
        // what=11 tells the page the countdown has finished.
        Message message = Message.obtain();
        message.what = 11;
        ((BaseBusinessActivity) owner.activity).updateUIHandler.sendMessage(message);
    }
}
