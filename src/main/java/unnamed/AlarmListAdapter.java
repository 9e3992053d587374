/*
 * Feeds alarm records (MediaInfo) to a list view and routes thumbnail taps to an
 * AlarmItemActionListener. setItems supplies the list. getView builds each row from themed layout
 * resources, picks a type icon from the record's numeric name, fills the video and image slots
 * from cached bitmaps, and tags each clickable view with its record. onClick then maps the tapped
 * view's id to one of three listener calls.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

/**
 * 报警信息列表数据管理
 */
public final class AlarmListAdapter extends BaseAdapter implements android.view.View.OnClickListener {
	/**
	 * Raw list of MediaInfo records; while it is null the adapter reports no rows.
	 */
	ArrayList items = null;
	Context context;
	/**
	 * Record bound by the latest getView call; it is overwritten for each row.
	 */
	MediaInfo item;
	private ImageLoader thumbnailLoader;
	private AlarmItemActionListener itemActionListener;

	public AlarmListAdapter(Context context) {
		this.context = context;
		thumbnailLoader = new ImageLoader(context);
	}

	private AlarmListAdapter(Context context, ArrayList items) {
		this.context = context;
		this.items = items;
		thumbnailLoader = new ImageLoader(context);
	}

	/**
	 * Returns null when no list is set; an index outside the list throws IndexOutOfBoundsException
	 * from ArrayList.get.
	 */
	private MediaInfo getItemAt(int n) {
		return items == null ? null : (MediaInfo) items.get(n);
	}
	
	public final void setItemActionListener(AlarmItemActionListener listener) {
		itemActionListener = listener;
	}

	/**
	 * Only swaps the reference; the list view redraws after notifyDataSetChanged is called.
	 */
	public final void setItems(ArrayList items) {
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int n) {
		return getItemAt(n);
	}

	@Override
	public final long getItemId(int n) {
		return n;
	}

	@Override
	public final View getView(int n, View view, ViewGroup viewGroup) {
		// A new holder and a freshly inflated row are made on every call; the view argument is not
		// reused, so the tag set below is not read back by this adapter.
		AlarmItemHolder alarmItemHolder = new AlarmItemHolder(this);
		View itemView = ((BaseBusinessActivity) context).changeTheme.inflateLayout(context, "alarm_list_item");
		alarmItemHolder.timeText = (TextView) itemView
				.findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("alarm_time_txt", "id"));
		alarmItemHolder.typeIcon = (ImageView) itemView.findViewById(((BaseBusinessActivity) context).changeTheme
				.getResourceId("alarm_type_iamge", "id"));
		alarmItemHolder.imageVideoLayout = (LinearLayout) itemView.findViewById(((BaseBusinessActivity) context).changeTheme
				.getResourceId("alarm_image_video_layout", "id"));
		alarmItemHolder.bottomIcon = (ImageView) itemView.findViewById(((BaseBusinessActivity)context).changeTheme.getResourceId("show_bottom", "id"));
		alarmItemHolder.videoPlayIcon = (ImageView) itemView.findViewById(((BaseBusinessActivity) context).changeTheme
				.getResourceId("alarm_video_play", "id"));
		alarmItemHolder.imageOne = (ImageView) itemView.findViewById(((BaseBusinessActivity) context).changeTheme
				.getResourceId("alarm_image_one", "id"));
		alarmItemHolder.imageTwo = (ImageView) itemView.findViewById(((BaseBusinessActivity) context).changeTheme
				.getResourceId("alarm_image_two", "id"));
		alarmItemHolder.videoThumb = (ImageView) itemView.findViewById(((BaseBusinessActivity) context).changeTheme
				.getResourceId("alarm_video", "id"));
		itemView.setTag(alarmItemHolder);
		item = getItemAt(n);						
		// All three thumbnails share this adapter as listener, and onClick tells them apart by
		// view id.
		alarmItemHolder.imageTwo.setOnClickListener(this);
		alarmItemHolder.imageOne.setOnClickListener(this);
		alarmItemHolder.videoThumb.setOnClickListener(this);
		
		alarmItemHolder.typeIcon.setVisibility(View.VISIBLE);
		// The record's name must be a decimal string, or Integer.valueOf throws
		// NumberFormatException. For example "100021" selects the infrared icon, while an unlisted
		// code leaves the icon as the layout set it.
		switch (Integer.valueOf(item.name)) {
		case 100013:
			alarmItemHolder.typeIcon.setImageResource(R.drawable.warn_icon_input_arm);
			break;
		case 100021:
			alarmItemHolder.typeIcon.setImageResource(R.drawable.warn_icon_infrared_arm);
			break;
		case 100023:
			alarmItemHolder.typeIcon.setImageResource(R.drawable.warn_icon_door_arm);
			break;
		default:
			break;
		}			
 
		// The play overlay starts hidden and is shown only when the record has at least one video
		// URL.
		alarmItemHolder.videoPlayIcon.setVisibility(View.GONE);
		if (item.thumbUrls.size() == 1) {
			item.picture = thumbnailLoader.getCachedBitmap(((String) item.thumbUrls.get(0)).replaceAll("[^\\w]", ""));
		} else if (item.thumbUrls.size() == 2) {
			item.picture = thumbnailLoader.getCachedBitmap(((String) item.thumbUrls.get(0)).replaceAll("[^\\w]", ""));
			item.thumbnail = thumbnailLoader.getCachedBitmap(((String) item.thumbUrls.get(1)).replaceAll("[^\\w]", ""));
		}
		// A null or empty video list shows the no-video image; otherwise the first picture doubles
		// as the video cover, with the default cover when it is missing.
		if (item.vodUrls == null) {
			alarmItemHolder.videoThumb.setImageResource(R.drawable.pic_no);//无视频
		}else {
			if (item.vodUrls.size() > 0) {
				//有预览图则显示预览图，否则显示默认封面
				if (item.picture != null) {
					alarmItemHolder.videoThumb.setImageBitmap(item.picture);
				} else {
					alarmItemHolder.videoThumb.setImageResource(R.drawable.pic_cover);
				}
				alarmItemHolder.videoPlayIcon.setVisibility(View.VISIBLE);
			} else {
				alarmItemHolder.videoThumb.setImageResource(R.drawable.pic_no);
			}
		}		
		
		
		// The video thumbnail's layout height is copied to the loaded images so all slots line up.
		final int height = alarmItemHolder.videoThumb.getLayoutParams().height;
		alarmItemHolder.imageVideoLayout.setVisibility(View.GONE);
		// Both image slots are reset to the placeholder before any loaded bitmap replaces them.
		alarmItemHolder.imageOne.setImageResource(R.drawable.pic_no);
		alarmItemHolder.imageTwo.setImageResource(R.drawable.pic_no);
		alarmItemHolder.imageVideoLayout.setVisibility(View.VISIBLE);
		if (item.picture != null) {
			alarmItemHolder.imageOne.setImageBitmap(item.picture);
			ViewGroup.LayoutParams layoutParams = alarmItemHolder.imageOne.getLayoutParams();
			layoutParams.height = height;
			alarmItemHolder.imageOne.setLayoutParams(layoutParams);
		}
		if (item.thumbnail != null) {
			alarmItemHolder.imageTwo.setImageBitmap(item.thumbnail);
			ViewGroup.LayoutParams layoutParams1 = alarmItemHolder.imageTwo.getLayoutParams();
			layoutParams1.height = height;
			alarmItemHolder.imageTwo.setLayoutParams(layoutParams1);
		}

		// Tagging each clickable view with its record lets listener callbacks recover the alarm
		// from the view alone.
		alarmItemHolder.imageOne.setTag(item);
		alarmItemHolder.imageTwo.setTag(item);
		alarmItemHolder.timeText.setText(item.area);
		alarmItemHolder.timeText.setTag(item);
		alarmItemHolder.videoThumb.setTag(item);
		return itemView;
	}

	@Override
	public final void onClick(View view) {
		// Dispatches on compiled resource ids, while getView finds views by name through
		// changeTheme, so both must resolve to the same ids. setItemActionListener must have run
		// before any thumbnail tap reaches here.
		switch (view.getId()) {
			case R.id.alarm_image_one:
				itemActionListener.onImageOneClick(view);
				break;

			case R.id.alarm_image_two:
				itemActionListener.onImageTwoClick(view);
				break;

			case R.id.alarm_video:
				itemActionListener.onVideoClick(view);
				break;

			default:
				break;
		}
	}
}
