/*
 * Builds the custom info window for a map marker by matching the marker's title against the mpId
 * of the activity's markerItems. getInfoWindow inflates custom_info_window on each call and fills
 * it. The title view shows the matching device name. The image shows a cached preview for an
 * online device, pic_cover when none is cached, and list_device_offline otherwise. Both views
 * carry the marker title as their tag and open playback from it when tapped; bindMarkerView
 * applies the same binding to a view passed in, and getInfoContents returns null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.ixvelor.android.surfingeyes.ExperienceActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

public final class MarkerInfoWindowAdapter implements AMap.InfoWindowAdapter {
	final ExperienceActivity activity;
	/**
	 * The window inflated most recently; each getInfoWindow call replaces it.
	 */
	private View infoView;
	
	public MarkerInfoWindowAdapter(final ExperienceActivity experienceActivity) {
		this.activity = experienceActivity;
	}
	
	private void bindMarkerView(final Marker marker, final View view) {
		VideoInfo videoInfo = null;
		String descr = null;
		// The last item whose id matches the marker title wins
		for (final VideoInfo videoInfo2 : (ArrayList<VideoInfo>)this.activity.markerItems) {
			if (videoInfo2.mpId.equals(marker.getTitle())) {
				descr = videoInfo2.mpName;
				videoInfo = videoInfo2;
			}
		}
		// The title view is also stored on the activity as extraTextView, so the activity holds
		// the title of the latest window bound.
		this.activity.extraTextView = (TextView)view.findViewById(R.id.title);
		this.activity.extraTextView.setTag((Object)marker.getTitle());
		this.activity.extraTextView.setOnClickListener((View.OnClickListener)new TitleClickListener(this));
		final ImageView imageView = (ImageView)view.findViewById(R.id.monitoring_default_img);
		// videoInfo stays null when no item matches, and that case shows list_device_offline, just
		// as an offline device does.
		if (videoInfo != null && videoInfo.onlineFlag) {
			// The cache key strips every non-word character from previewImgUrl, matching the grid
			// adapter's key.
			final Bitmap cachedBitmap = ExperienceActivity.getImageLoader(this.activity).getCachedBitmap(videoInfo.previewImgUrl.replaceAll("[^\\w]", ""));
			imageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.pic_cover));
			if (cachedBitmap != null) {
				imageView.setImageBitmap(cachedBitmap);
			}
			else {
				imageView.setImageDrawable(this.activity.getApplicationContext().getResources().getDrawable(R.drawable.pic_cover));
			}
		}
		else {
			imageView.setImageDrawable(this.activity.getApplicationContext().getResources().getDrawable(R.drawable.list_device_offline));
		}
		imageView.setTag((Object)marker.getTitle());
		// The listener reads the marker title back from the view tag, not from the Marker.
		imageView.setOnClickListener((View.OnClickListener)new MarkerImageClickListener(this));
		// With no match the title is set to empty, so a passed-in view that held an earlier name
		// is cleared.
		if (descr != null) {
			this.activity.extraTextView.setText((CharSequence)descr);
		}
		else {
			this.activity.extraTextView.setText((CharSequence)"");
		}
	}
	
	public final View getInfoContents(final Marker marker) {
		return null;
	}
	
	public final View getInfoWindow(final Marker marker) {
		// A new view is inflated on every call, so nothing from an earlier window carries over.
		this.infoView = this.activity.getLayoutInflater().inflate(R.layout.custom_info_window, null);
		final View infoView = this.infoView;
		final Marker marker2 = marker;
		VideoInfo videoInfo = null;
		String descr = null;
		// The last item whose id matches the marker title wins
		for (final VideoInfo videoInfo2 : (ArrayList<VideoInfo>)this.activity.markerItems) {
			if (videoInfo2.mpId.equals(marker2.getTitle())) {
				descr = videoInfo2.mpName;
				videoInfo = videoInfo2;
			}
		}
		this.activity.extraTextView = (TextView)infoView.findViewById(R.id.title);
		this.activity.extraTextView.setTag((Object)marker2.getTitle());
		this.activity.extraTextView.setOnClickListener((View.OnClickListener)new TitleClickListener(this));
		final ImageView imageView = (ImageView)infoView.findViewById(R.id.monitoring_default_img);
		if (videoInfo != null && videoInfo.onlineFlag) {
			final Bitmap cachedBitmap = ExperienceActivity.getImageLoader(this.activity).getCachedBitmap(videoInfo.previewImgUrl.replaceAll("[^\\w]", ""));
			imageView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.pic_cover));
			if (cachedBitmap != null) {
				imageView.setImageBitmap(cachedBitmap);
			}
			else {
				imageView.setImageDrawable(this.activity.getApplicationContext().getResources().getDrawable(R.drawable.pic_cover));
			}
		}
		else {
			imageView.setImageDrawable(this.activity.getApplicationContext().getResources().getDrawable(R.drawable.list_device_offline));
		}
		imageView.setTag((Object)marker2.getTitle());
		imageView.setOnClickListener((View.OnClickListener)new MarkerImageClickListener(this));
		if (descr != null) {
			this.activity.extraTextView.setText((CharSequence)descr);
		}
		else {
			this.activity.extraTextView.setText((CharSequence)"");
		}
		return this.infoView;
	}
}
