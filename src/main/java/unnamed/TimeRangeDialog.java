/*
 * The dialog reuses the date-time picker layout, hides the row holding time_year and the day
 * picker, and seeds four wheels from the start and stop times. On OK it rebuilds both times on the
 * start time's calendar day, so a stop on another day is moved onto that day. OK and cancel both
 * dismiss it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.util.TimePicker.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Changes the alarm list's time range within its day: start and stop hour and minute on four
 * wheels (the second row of s2e_time_picker_dialog). OK posts message 55 to the activity's
 * updateUIHandler with "start_date" and "stop_date" as "yyyy-MM-dd HH:mm".
 */
public class TimeRangeDialog extends Dialog implements View.OnClickListener {
	private final BaseBusinessActivity activity;
	/**
	 * Only the date part of start is used: both result times are placed on this day.
	 */
	private final Date day;
	private final WheelView startHourWheel, startMinuteWheel, stopHourWheel, stopMinuteWheel;

	public TimeRangeDialog(Context context, BaseBusinessActivity activity, int theme, Date start, Date stop) {
		super(context, theme);
		this.activity = activity;
		this.day = start;
		setContentView(R.layout.s2e_time_picker_dialog);
		((View) findViewById(R.id.time_year).getParent()).setVisibility(View.GONE);
		findViewById(R.id.time_picker_day).setVisibility(View.GONE);
		Calendar from = Calendar.getInstance();
		from.setTime(start);
		Calendar to = Calendar.getInstance();
		to.setTime(stop);
		// The wheels count from 0, so the item index equals the hour or minute; e.g. 09:30 selects
		// item 9 and item 30.
		startHourWheel = wheel(R.id.time_picker_start_hour, 23, from.get(Calendar.HOUR_OF_DAY));
		startMinuteWheel = wheel(R.id.time_picker_start_mins, 59, from.get(Calendar.MINUTE));
		stopHourWheel = wheel(R.id.time_picker_stop_hour, 23, to.get(Calendar.HOUR_OF_DAY));
		stopMinuteWheel = wheel(R.id.time_picker_stop_mins, 59, to.get(Calendar.MINUTE));
		findViewById(R.id.time_picker_ok).setOnClickListener(this);
		findViewById(R.id.time_picker_cancel).setOnClickListener(this);
	}

	private WheelView wheel(int id, int max, int current) {
		WheelView wheel = (WheelView) findViewById(id);
		wheel.setAdapter(new NumericWheelAdapter(0, max, "%02d"));
		wheel.setCurrentItem(current);
		return wheel;
	}

	private String at(WheelView hour, WheelView minute) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(day);
		calendar.set(Calendar.HOUR_OF_DAY, hour.getCurrentItem());
		calendar.set(Calendar.MINUTE, minute.getCurrentItem());
		// A new formatter is made on each call. The pattern stops at minutes, so seconds carried
		// over from day are not printed.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime());
	}

	@Override
	public void onClick(View v) {
		// Start is not checked against stop; a stop earlier than start is sent unchanged.
		if (v.getId() == R.id.time_picker_ok) {
			String start = at(startHourWheel, startMinuteWheel);
			String stop = at(stopHourWheel, stopMinuteWheel);
			Message msg = Message.obtain();
			msg.what = 55;
			Bundle data = new Bundle();
			data.putString("start_date", start);
			data.putString("stop_date", stop);
			msg.setData(data);
			activity.updateUIHandler.sendMessage(msg);
		}
		// Runs for both buttons, after the message has been sent on OK.
		dismiss();
	}
}
