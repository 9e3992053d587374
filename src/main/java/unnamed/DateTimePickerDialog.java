/*
 * A dialog that picks a date and time on five wheels. The constructor seeds each wheel from the
 * given date, or from now if the date is null. On OK, onClick rebuilds a Calendar from the wheel
 * indexes, clamps the day to the chosen month's length, and sends the formatted result to the
 * activity's updateUIHandler. Both buttons then dismiss the dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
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
 * Picks a date and time on five wheels (year, month, day, hour, minute; the first row of
 * s2e_time_picker_dialog). OK posts message 53 for "start" or 54 for "stop" to the activity's
 * updateUIHandler, with "date" as "yyyy-MM-dd HH:mm".
 */
public class DateTimePickerDialog extends Dialog implements View.OnClickListener {
	private final BaseBusinessActivity activity;
	/**
	 * "start" selects message 53; any other value, including null, selects 54.
	 */
	private final String which;
	/**
	 * Year wheel index 0 is firstYear, so the chosen year is firstYear plus the index.
	 */
	private final int firstYear;
	private final WheelView yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;

	public DateTimePickerDialog(Activity owner, BaseBusinessActivity activity, int theme, Date date, String which) {
		super(owner, theme);
		this.activity = activity;
		this.which = which;
		setContentView(R.layout.s2e_time_picker_dialog);
		((View) findViewById(R.id.time_picker_day).getParent()).setVisibility(View.GONE);
		Calendar calendar = Calendar.getInstance();
		// With a null date, the wheels start at the current time.
		if (date != null)
			calendar.setTime(date);
		firstYear = calendar.get(Calendar.YEAR) - 10;
		// The wheel spans 21 years centred on the date's year. For example, 2020 gives 2010 to
		// 2030, starting at index 10.
		yearWheel = wheel(R.id.time_year, firstYear, firstYear + 20, calendar.get(Calendar.YEAR) - firstYear);
		// Calendar.MONTH is 0-based and equals the index into the 1 to 12 wheel. March is MONTH 2,
		// which is index 2 and shows "03".
		monthWheel = wheel(R.id.time_month, 1, 12, calendar.get(Calendar.MONTH));
		// DAY_OF_MONTH starts at 1 while indexes start at 0, hence the minus 1.
		dayWheel = wheel(R.id.time_day, 1, 31, calendar.get(Calendar.DAY_OF_MONTH) - 1);
		// The hour and minute wheels start at 0, so the value equals the index.
		hourWheel = wheel(R.id.time_hours, 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
		minuteWheel = wheel(R.id.time_mins, 0, 59, calendar.get(Calendar.MINUTE));
		findViewById(R.id.time_picker_ok).setOnClickListener(this);
		findViewById(R.id.time_picker_cancel).setOnClickListener(this);
	}

	private WheelView wheel(int id, int min, int max, int current) {
		WheelView wheel = (WheelView) findViewById(id);
		// "%02d" pads single digits, so 5 shows as "05".
		wheel.setAdapter(new NumericWheelAdapter(min, max, "%02d"));
		wheel.setCurrentItem(current);
		return wheel;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.time_picker_ok) {
			Calendar calendar = Calendar.getInstance();
			// clear() drops the current seconds and milliseconds, so only the picked fields
			// remain.
			calendar.clear();
			// The day is set to 1 first, so an overlong day cannot roll into the next month before
			// getActualMaximum is read. For example, February 2023 with day index 30 gives min(31,
			// 28) = 28.
			calendar.set(firstYear + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1,
					hourWheel.getCurrentItem(), minuteWheel.getCurrentItem());
			// A day past the month's end is taken as its last day.
			calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayWheel.getCurrentItem() + 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
			Message msg = Message.obtain();
			msg.what = "start".equals(which) ? 53 : 54;
			Bundle data = new Bundle();
			data.putString("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(calendar.getTime()));
			msg.setData(data);
			activity.updateUIHandler.sendMessage(msg);
		}
		// Reached on every click, so OK and Cancel both close the dialog.
		dismiss();
	}
}
