package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixvelor.android.surfingeyes.R;

/**
 * The bottom menu of the media library (layout newcamera_preview): take a photo, record a video,
 * pick a photo, pick from the captures or from the alarm files; the listener gets those taps.
 * Cancel closes it.
 */
public final class MorePopupWindow extends PopupWindow {

	public MorePopupWindow(Activity activity, View.OnClickListener listener) {
		super(LayoutInflater.from(activity).inflate(R.layout.newcamera_preview, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		View view = getContentView();
		for (int id : new int[] {R.id.take_photo_btn, R.id.take_video_btn, R.id.photo_btn, R.id.photo_catch_btn,
				R.id.alarm_file_btn}) {
			view.findViewById(id).setOnClickListener(listener);
		}
		view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		setOutsideTouchable(true);
	}
}
