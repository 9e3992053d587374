/*
 * Opens the video player from a map info window's cover image. The clicked view's tag holds the
 * marker title set by InfoWindowAdapter, and it is passed to startVideoPlayer with the adapter's
 * activity.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.TracfficMonitoringActivity;

final class CoverClickListener implements View.OnClickListener {

    final InfoWindowAdapter adapter;

    CoverClickListener(InfoWindowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        String title = (String) v.getTag();
        TracfficMonitoringActivity.startVideoPlayer(adapter.activity, title);
    }
}
