/*
 * getInfoWindow inflates a fresh bubble from custom_info_window for each marker, and
 * fillInfoWindow fills it from the activity's markerDevices, matching a device by the marker's
 * title. The name text and the preview image both carry the title as a tag and get click listeners
 * built on this adapter. The name view is also stored in the activity's infoText, so the activity
 * holds the view of the last bubble built.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.ixvelor.android.surfingeyes.ExperienceBackActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

/**
 * 标记点击弹框气泡.
 */
public final class ExperienceBackInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private View infoWindowView;
    final ExperienceBackActivity activity;

    public ExperienceBackInfoWindowAdapter(ExperienceBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final View getInfoContents(Marker marker) {
        // With null here, the whole window comes from getInfoWindow's view.
        return null;
    }

    @Override
    public final View getInfoWindow(Marker marker) {
        infoWindowView = this.activity.getLayoutInflater().inflate(R.layout.custom_info_window, null);
        fillInfoWindow(marker, infoWindowView);

        return infoWindowView;
    }

    /**
     * 填充气泡: 设备名与预览图, 点击名称或图片交给 openDeviceOf 处理.
     */
    private void fillInfoWindow(Marker marker, View infoWindowView) {
        String deviceName = null;
        VideoInfo videoInfo = null;
        // There is no break, so if several devices have the title as mpId, the last one wins.
        for (VideoInfo device : (ArrayList<VideoInfo>) this.activity.markerDevices) {
            if (device.mpId.equals(marker.getTitle())) {
                videoInfo = device;
                deviceName = device.mpName;
            }
        }

        this.activity.infoText = (TextView) infoWindowView.findViewById(R.id.title);
        this.activity.infoText.setTag(marker.getTitle());
        this.activity.infoText.setOnClickListener(new MarkerTitleClickListener(this));
        ImageView view = (ImageView) infoWindowView.findViewById(R.id.monitoring_default_img);
        if (videoInfo != null && videoInfo.onlineFlag) {
            String key = videoInfo.previewImgUrl.replaceAll("[^\\w]", "");
            Bitmap bitmap = ExperienceBackActivity.getIconLoader(this.activity).getBitmapFromCache(key);
            view.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.pic_cover));
            // Without a cached bitmap, the cover picture is shown.
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            } else {
                Drawable img = this.activity.getApplicationContext().getResources().getDrawable(
                        R.drawable.pic_cover);
                view.setImageDrawable(img);
            }
        } else {
            Drawable img = this.activity.getApplicationContext().getResources().getDrawable(
                    R.drawable.list_device_offline);
            view.setImageDrawable(img);
        }
        view.setTag(marker.getTitle());
        view.setOnClickListener(new MarkerIconClickListener(this));

        //设备名
        if (deviceName != null) {
            this.activity.infoText.setText(deviceName);
        } else {
            // When no device matches, the name is left empty.
            this.activity.infoText.setText("");
        }


    }
}
