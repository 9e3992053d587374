/*
 * Pauses playback when the user starts dragging the seek bar and seeks when the drag ends. Each
 * command code returned by the activity's player methods is sent to a handler as an empty message.
 */
package unnamed;

import android.widget.SeekBar;

import com.ixvelor.android.surfingeyes.LocalMediaPlayActivity;
import com.ixvelor.android.surfingeyes.R;

public final class LocalMediaSeekBarListener implements
        SeekBar.OnSeekBarChangeListener {
    final LocalMediaPlayActivity activity;

    public LocalMediaSeekBarListener (LocalMediaPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * Progress changes are ignored; seeking happens only on release.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Playback that is already paused is left as is, so the play icon is not set again.
        if (!LocalMediaPlayActivity.isPlaybackPaused(activity)) {
            int cmd = activity.VideoPause();
            LocalMediaPlayActivity.getMainPlayerHandler(activity).sendEmptyMessage(cmd);
            LocalMediaPlayActivity.markPaused(activity, true);
            LocalMediaPlayActivity.getPlayStop(activity).setImageResource(R.drawable.local_play_btn);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        LocalMediaPlayActivity.setCurrentState(activity, seekBar.getProgress());
        int cmd = activity.VideoSeek(LocalMediaPlayActivity.getCurrentState(activity));
        LocalMediaPlayActivity.getPlayerHandler(activity).sendEmptyMessage(cmd);
        // LocalMediaPlayHandler clears this flag on what 1008.
        LocalMediaPlayActivity.setSeekPending(activity, true);
    }
}
