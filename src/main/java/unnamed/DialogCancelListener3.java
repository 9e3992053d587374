/*
 * Dialog buttons that both cancel the activity's countdown timer; the cancel button also logs. The
 * PlaybackMessageHandler holder is used only to reach its activity.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;

final class DialogCancelListener3 implements DialogButtonListener
{
    final PlaybackMessageHandler holder;

    DialogCancelListener3(PlaybackMessageHandler holder)
    {
        super();
        this.holder = holder;
    }

    @Override
    public final void onConfirm(View view)
    {
        MonitorMediaPlayBackActivity.getCountdownTimer(holder.activity).cancel();
    }

    @Override
    public final void onCancel(View view)
    {
        MonitorMediaPlayBackActivity.getCountdownTimer(holder.activity).cancel();
        LogUtil.log("test", "\u5f39\u51fa\u6846\u70b9\u51fb\u8fd4\u56de\u952e\u4e86\u5417");
    }
}
