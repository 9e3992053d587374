/*
 * Builds the custom map info window for a camera marker. The marker title is matched against the
 * activity's VideoInfo list to get a display name, and the cached cover image is loaded from a
 * file named by that title. Click listeners on the title and the image take the title as their
 * tag.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.TracfficMonitoringActivity;

public final class InfoWindowAdapter implements AMap.InfoWindowAdapter {

    final TracfficMonitoringActivity activity;
    private View infoView;

    public InfoWindowAdapter(TracfficMonitoringActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getInfoWindow(Marker arg0) {
        // A fresh view is inflated for every marker shown. Because this returns a non-null view,
        // the map uses it as the whole window, and getInfoContents is not needed.
        infoView = activity.getLayoutInflater().inflate(R.layout.custom_info_window, null);
        fillInfoWindow(arg0, infoView);
        return infoView;
    }

    @Override
    public View getInfoContents(Marker arg0) {
        return null;
    }

    private void fillInfoWindow(Marker arg0, View view) {
        VideoInfo videoInfo;
        String description = null;
        // No break here, so if several VideoInfo entries share the mpId, the last one's name is
        // used.
        for (int i = 0; i < activity.mVideoInfoList.size(); i++) {
            videoInfo = (VideoInfo) activity.mVideoInfoList.get(i);
            if (videoInfo.mpId.equals(arg0.getTitle())) {
                description = videoInfo.mpName;
            }
        }
        // The title view is stored on the activity, so it always points at the most recently built
        // info window.
        activity.titleText = (TextView) view.findViewById(R.id.title);
        activity.titleText.setTag(arg0.getTitle());
        activity.titleText.setOnClickListener(new TrafficTitleClickListener(InfoWindowAdapter.this));
        ImageView imageView = (ImageView) view.findViewById(R.id.monitoring_default_img);
        // 从缓存中获取文件
        Bitmap bitmap = CommonUtils.loadBitmapFromFile(AppPrefs.getInstance(activity.getApplicationContext()).getImageRoot() + arg0.getTitle());
        // The default cover is set first and stays in place unless the cached bitmap loads.
        Drawable defaultDrawable = activity.getResources().getDrawable(R.drawable.pic_cover);
        imageView.setImageDrawable(defaultDrawable);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        imageView.setTag(arg0.getTitle());
        imageView.setOnClickListener(new CoverClickListener(InfoWindowAdapter.this));

        // A marker with no matching camera shows an empty title.
        if (description != null) {
            activity.titleText.setText(description);
        } else {
            activity.titleText.setText("");
        }
    }
}
