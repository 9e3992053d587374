/*
 * Supplies marker pop-ups for the traffic map. Because getInfoContents returns null, the map uses
 * getInfoWindow, which inflates a new custom_info_window view on each call. That view is then
 * filled from the camera whose mpId equals the marker title.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.TrafficMonitorMediaPlayActivity;

import java.util.List;

public final class TrafficMarkerInfoWindowAdapter implements AMap.InfoWindowAdapter {

	// 我们自定义的infowindow

	// 这个方法是是获取自定义的infowindow的contents
	// 我们会返回null,不会获得自定义的,系统会调用getInfoWindow(Marker
	// marker)来方法的infowindow
	private View infoView;
	final TrafficMonitorMediaPlayActivity activity;

	public TrafficMarkerInfoWindowAdapter(TrafficMonitorMediaPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}

	@Override
	public View getInfoWindow(final Marker marker) {
		infoView = activity.getLayoutInflater().inflate(R.layout.custom_info_window, null);
		render(marker, infoView);
		return infoView;
	}

	private void render(Marker marker, View view) {
		String title = null;
		// There is no break, so if several cameras share the mpid the last one's name is used;
		// with no match the title stays null and an empty string is shown.
		for (VideoInfo vi : (List<VideoInfo>) activity.mVideoInfoList) {
			if (vi.mpId.equals(marker.getTitle())) {
				title = vi.mpName;
			}
		}
		ImageView imageView = (ImageView) view.findViewById(R.id.monitoring_default_img);
		Bitmap bitmap = CommonUtils.loadBitmapFromFile(AppPrefs.getInstance(activity.getApplicationContext()).getImageCachePath() + marker.getTitle());

		// The placeholder is set first, so a missing or unreadable cache file, named by the mpid
		// under the image cache path, still shows a cover.
		imageView.setImageDrawable(activity.getResources().getDrawable(R.drawable.pic_cover));
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);

		}

		// statusText is repointed at each newly built window's title view.
		activity.statusText = ((TextView) view.findViewById(R.id.title));
		if (title != null) {
			activity.statusText.setText(title);
		} else {
			activity.statusText.setText("");
		}
	}
}
