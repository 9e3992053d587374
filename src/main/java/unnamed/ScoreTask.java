/*
 * Counts the arc down on the Timer thread: while the arc is above targetScore it posts 114 for a
 * one-step decrease. Otherwise it cancels and clears the page's scoreTimer, so getState can start
 * another countdown.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

import java.util.TimerTask;

final class ScoreTask extends TimerTask
{
    final int targetScore;
    final SafePage page;

    ScoreTask(SafePage page, int targetScore)
    {
        this.page = page;
        this.targetScore = targetScore;
    }

    @Override
    public void run()
    {
        if (page.arcProgress.getProgress() > targetScore)
        {
            // 通知主线程将分数减一
            ((BaseBusinessActivity)page.activity).updateUIHandler.sendEmptyMessage(114);
        } else
        {
            page.scoreTimer.cancel();
            page.scoreTimer = null;
        }
    }
}
