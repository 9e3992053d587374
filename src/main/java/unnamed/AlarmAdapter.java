/*
 * Feeds the push page's alarm list. It reads page.alarms on every call, so the page replaces or
 * extends that list and then calls notifyDataSetChanged to redraw. A null list counts as empty.
 * Each row is inflated fresh and filled from one MediaInfo: area goes in the time view, summary in
 * the name view, a type icon and label come from the numeric name, and a thumbnail comes from the
 * page's ImageLoader over a cover placeholder.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.R;

final class AlarmAdapter extends BaseAdapter {
	AlarmAdapter(PushPage pushPage) {
		this.page = pushPage;
	}

	final PushPage page;

	/**
	 * 根据position返回Alarm
	 */
	private MediaInfo getAlarm(int position) {
		return page.alarms == null ? null : (MediaInfo) page.alarms.get(position);
	}

	@Override
	public final int getCount() {
		return page.alarms == null ? 0 : page.alarms.size();
	}

	@Override
	public final Object getItem(int position) {
		return getAlarm(position);
	}

	@Override
	public final long getItemId(int position) {
		return (long) position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(page.context).inflate(R.layout.baidu_push_alarm_item, null);
		TextView time = (TextView) view.findViewById(R.id.time);
		TextView alarmMpName = (TextView) view.findViewById(R.id.alarm_mp_name);
		TextView alarmType = (TextView) view.findViewById(R.id.alarm_type);
		ImageView alarmTypeLog = (ImageView) view.findViewById(R.id.alarm_type_logo);
		ImageView alarmImage = (ImageView) view.findViewById(R.id.alarm_image);

		MediaInfo mediaInfo = getAlarm(position);
		time.setText(mediaInfo.area);
		alarmMpName.setVisibility(View.VISIBLE);
		alarmMpName.setText(mediaInfo.summary);
		// name must parse as an integer; codes other than the three listed leave the type label
		// and logo as the layout defines them.
		switch (Integer.valueOf(mediaInfo.name)) {
		case 100013:
			alarmTypeLog.setImageResource(R.drawable.timeline_icon_input_arm);
			alarmType.setText("报警告警");
			break;
		case 100021: // 红外线告警
			alarmTypeLog.setImageResource(R.drawable.timeline_icon_infrared_arm);
			alarmType.setText("红外线告警");
			break;
		case 100023:
			alarmTypeLog.setImageResource(R.drawable.timeline_icon_door_arm);
			alarmType.setText("门告警");
			break;
		}
		if (mediaInfo.thumbUrls.size() > 0) {
			mediaInfo.picture = page.imageLoader.getBitmap(
					((String) mediaInfo.thumbUrls.get(0)).replaceAll("[^\\w]", ""));
			LogUtil.info("test", "url地址为--------->" +
					((String) mediaInfo.thumbUrls.get(0)).replaceAll("[^\\w]", ""));
		}
		// The cover is set first so rows without a loaded bitmap still show it.
		alarmImage.setImageResource(R.drawable.pic_cover);
		if (mediaInfo.picture != null) {
			alarmImage.setImageBitmap(mediaInfo.picture);
		}
		return view;
	}
}
