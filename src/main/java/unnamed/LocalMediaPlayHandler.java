/*
 * Runs UI updates for LocalMediaPlayActivity by message code. What 1006 refreshes the seek bar,
 * the time labels and the preview. What 1000 shows the video view, hides progress and may start
 * the guide animation. What 1008 ends a pending seek and resumes playback, and 1002 finishes the
 * activity; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixvelor.android.surfingeyes.LocalMediaPlayActivity;
import com.ixvelor.android.surfingeyes.R;

public final class LocalMediaPlayHandler extends Handler {
    final LocalMediaPlayActivity   activity;

    public LocalMediaPlayHandler(LocalMediaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message aMsg) {
        // Once isReady reports true for the activity, every message is dropped.
        if (LocalMediaPlayActivity.isReady(activity)) {
            return;
        }
        switch (aMsg.what) {
        case 1006:
            
            // The seek bar uses the ratio as its maximum and the scale as its position, and both
            // time labels format these same values.
            LocalMediaPlayActivity.getSeekBar(activity).setMax((int) LocalMediaPlayActivity.getRatio(activity));
            LocalMediaPlayActivity.getSeekBar(activity).setProgress((int) LocalMediaPlayActivity.getScale(activity));
            
            LocalMediaPlayActivity.getCurrentTime(activity).setText(CommonUtils.formatDuration((int) LocalMediaPlayActivity.getScale(activity)));
            LocalMediaPlayActivity.getTotalTime(activity).setText(CommonUtils.formatDuration((int) LocalMediaPlayActivity.getRatio(activity)));

            // The preview bitmap is drawn to the surface only when a thumbnail exists.
            if (LocalMediaPlayActivity.getThumbnail(activity) != null) {
                LocalMediaPlayActivity.getSurface(activity).setBitmap(
                        LocalMediaPlayActivity.getPreviewBitmap(activity), activity.mode);
            }
            break;
        case 1000:
            LogUtil.log("test", "跳转播放");
            LocalMediaPlayActivity.getVideoContainer(activity).setVisibility(View.VISIBLE);
            LocalMediaPlayActivity.getVideoRoot(activity).setLayoutParams(
                    LocalMediaPlayActivity.getVideoLayoutParams(activity));
            activity.setProgressLayout(View.GONE);

            // The flag is cleared, so the orientation request is made only on the first what 1000.
            if (LocalMediaPlayActivity.isFirstRun(activity)) {
                LocalMediaPlayActivity.clearFirstRun(activity,false);
                activity.setRequestedOrientation(4);
            }

            if (AppPrefs.getInstance(activity).isAutoPlayEnabled()) {
                LocalMediaPlayActivity.getGuideLayout(activity).setVisibility(View.VISIBLE);
                LocalMediaPlayActivity.getGuideAnimation(activity).start();
            }
            break;
        case 1008:
            // This clears the seek-pending flag set by the seek bar listener; the code returned by
            // VideoPlay is forwarded as the event handler's next message.
            LocalMediaPlayActivity.setSeekPending(activity,false);
            LocalMediaPlayActivity.markPlaying(activity, false);

            LocalMediaPlayActivity.getPlayStop(activity).setImageResource(R.drawable.local_pause_btn);

            int i = activity.VideoPlay();
            LocalMediaPlayActivity.getEventHandler(activity).sendEmptyMessage(i);
            break;
        case 1002:
            activity.finish();
            break;
        default:
            break;
        }

    }
}
