/*
 * Starts a playback activity for the pager's current item, passing its file name and path as
 * extras. AppState.onlineMode picks OnlineMediaPlayActivity or LocalMediaPlayActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.ixvelor.android.surfingeyes.LocalMediaPlayActivity;
import com.ixvelor.android.surfingeyes.OnlineMediaPlayActivity;

final class VideoPlayClickListener implements View.OnClickListener {
    final MediaShowPagerAdapter pagerAdapter;

    VideoPlayClickListener(MediaShowPagerAdapter pagerAdapter) {
        super();
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        if (AppState.onlineMode) {
            intent.setClass(pagerAdapter.context, OnlineMediaPlayActivity.class);
        } else {
            intent.setClass(pagerAdapter.context, LocalMediaPlayActivity.class);
        }

        // Both extras come from the same currentItem read at click time, so file name and path
        // describe one item.
        intent.putExtra("local_media_play_filename", pagerAdapter.currentItem.fileName);
        LogUtil.debug("hss", "MediaShowPageAdapter---------" + pagerAdapter.currentItem.fileName);
        intent.putExtra("local_media_play_path", pagerAdapter.currentItem.path);
        pagerAdapter.context.startActivity(intent);
    }
}
