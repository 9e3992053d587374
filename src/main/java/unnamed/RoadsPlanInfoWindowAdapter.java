/*
 * Builds the custom window the map shows for a camera marker on the plan screen. getInfoWindow
 * inflates a new custom_info_window_roads_plan view on each call and finds the marker's video name
 * in allRoads by mpId. It then wires three controls: the add/remove label toggles route membership
 * through RoadsPlanFavoriteClickListener, while the title and the preview image both start
 * playback by mpId. The inflated view is kept in infoView, because the favourite listener reads
 * its bounds to place the star animation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.RoadsPlanActivity;

import java.util.List;

public final class RoadsPlanInfoWindowAdapter implements
		AMap.InfoWindowAdapter {
	final RoadsPlanActivity activity;
	/**
	 * The most recently inflated window, replaced on each getInfoWindow call.
	 */
	View infoView;

	public RoadsPlanInfoWindowAdapter(RoadsPlanActivity paramRoadsPlanActivity) {
		this.activity = paramRoadsPlanActivity;
	}

	private void fillInfoWindow(Marker paramMarker, View paramView) {
		String str = "";
		for (VideoInfo localVideoInfo : (List<VideoInfo>) this.activity.allRoads) {
			if (localVideoInfo.mpId.equals(paramMarker.getTitle())) {
				str = localVideoInfo.mpName;
				break;
			}
		}
		TextView localTextView1 = (TextView) this.infoView
				.findViewById(R.id.title_add);
		localTextView1.setTag(Boolean.valueOf(false));
		// The lookup uses the route name, the video id (put in city) and the user name. These are
		// the same fields RoadsPlanFavoriteClickListener sets before adding or removing.
		PlaceInfo localPlaceInfo1 = new PlaceInfo();
		localPlaceInfo1.address = RoadsPlanActivity.getRouteName(this.activity);
		localPlaceInfo1.city = paramMarker.getTitle();
		localPlaceInfo1.name = AppPrefs.getInstance(
				this.activity.getApplicationContext()).getUserName();
		if (RoadsPlanActivity.getRouteStore(this.activity).exists(
				localPlaceInfo1)) {
			localTextView1.setText("从路径列表中删除");
			localTextView1.setTag(Boolean.valueOf(true));
		} else {
			localTextView1.setText("收藏至路径列表");
			localTextView1.setTag(Boolean.valueOf(false));
		}
		localTextView1.setVisibility(0);
		localTextView1
				.setOnClickListener(new RoadsPlanFavoriteClickListener(
						this, paramMarker, str));
		this.activity.infoText = ((TextView) paramView
				.findViewById(R.id.title));
		this.activity.infoText.setTag(paramMarker.getTitle());
		this.activity.infoText
				.setOnClickListener(new RoadsPlanTitleClickListener(this));
		ImageView localImageView = (ImageView) paramView
				.findViewById(R.id.monitoring_default_img);
		Bitmap localBitmap = CommonUtils.loadBitmapFromFile(AppPrefs
				.getInstance(this.activity.getApplicationContext())
				.getImageDir() + paramMarker.getTitle());
		localImageView.setImageDrawable(this.activity.getResources()
				.getDrawable(R.drawable.pic_cover));
		if (localBitmap != null)
			localImageView.setImageBitmap(localBitmap);
		localImageView.setTag(paramMarker.getTitle());
		localImageView
				.setOnClickListener(new RoadsPlanImageClickListener(this));
		if (str != null)
			this.activity.infoText.setText(str);
		else
			this.activity.infoText.setText("");
	}

	@Override
	public final View getInfoContents(Marker paramMarker) {
		return null;
	}

	@Override
	public final View getInfoWindow(Marker paramMarker) {
		// Inflated with a null parent on every call, so each window starts from the layout's
		// defaults.
		this.infoView = this.activity.getLayoutInflater().inflate(
				R.layout.custom_info_window_roads_plan, null);
		View localView = this.infoView;
		String str = "";
		// A linear scan where the first match wins. With no match, str stays empty, and the
		// favourite listener receives that empty name.
		for (VideoInfo localVideoInfo : (List<VideoInfo>) this.activity.allRoads) {
			if (localVideoInfo.mpId.equals(paramMarker.getTitle())) {
				str = localVideoInfo.mpName;
				break;
			}
		}
		TextView localTextView1 = (TextView) this.infoView
				.findViewById(R.id.title_add);
		// A default that both branches below overwrite.
		localTextView1.setTag(Boolean.valueOf(false));
		PlaceInfo localPlaceInfo = new PlaceInfo();
		localPlaceInfo.address = RoadsPlanActivity.getRouteName(this.activity);
		localPlaceInfo.city = paramMarker.getTitle();
		localPlaceInfo.name = AppPrefs.getInstance(
				this.activity.getApplicationContext()).getUserName();
		// The true/false tag set here is what RoadsPlanFavoriteClickListener reads to choose
		// between delete and add.
		if (RoadsPlanActivity.getRouteStore(this.activity).exists(
				localPlaceInfo)) {
			localTextView1.setText("从路径列表中删除");
			localTextView1.setTag(Boolean.valueOf(true));
		} else {
			localTextView1.setText("收藏至路径列表");
			localTextView1.setTag(Boolean.valueOf(false));
		}
		localTextView1.setVisibility(0);
		localTextView1
				.setOnClickListener(new RoadsPlanFavoriteClickListener(
						this, paramMarker, str));
		// The activity's infoText now points at this window's title, so it always holds the latest
		// window's title view.
		this.activity.infoText = ((TextView) localView
				.findViewById(R.id.title));
		this.activity.infoText.setTag(paramMarker.getTitle());
		this.activity.infoText
				.setOnClickListener(new RoadsPlanTitleClickListener(this));
		ImageView localImageView = (ImageView) localView
				.findViewById(R.id.monitoring_default_img);
		// Loads the preview from a file named by the mpId under the image directory. The pic_cover
		// drawable is set first and stays when the load returns null.
		Bitmap localBitmap = CommonUtils.loadBitmapFromFile(AppPrefs
				.getInstance(this.activity.getApplicationContext())
				.getImageDir() + paramMarker.getTitle());
		localImageView.setImageDrawable(this.activity.getResources()
				.getDrawable(R.drawable.pic_cover));
		if (localBitmap != null)
			localImageView.setImageBitmap(localBitmap);
		// The mpId tag is read by both the image and title click listeners.
		localImageView.setTag(paramMarker.getTitle());
		localImageView
				.setOnClickListener(new RoadsPlanImageClickListener(this));
		// A video whose mpName is null shows an empty title.
		if (str != null)
			this.activity.infoText.setText(str);
		else
			this.activity.infoText.setText("");
		return this.infoView;
	}
}
