/*
 * Opens the video player for a tapped info-window title: the view's tag holds the title string,
 * which goes with the adapter's activity to startVideoPlayer.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.TracfficMonitoringActivity;

final class TrafficTitleClickListener implements View.OnClickListener {

    final InfoWindowAdapter adapter;

    TrafficTitleClickListener(InfoWindowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        String title = (String) v.getTag();
        TracfficMonitoringActivity.startVideoPlayer(adapter.activity, title);
    }
}
