/*
 * The picked hour and minute become page.selectedTime as zero-padded text and are also set on
 * page.calendar. The new end is then checked against the day's ranges in timeMap, keyed by
 * selectedIndex as a string, through DevicePowerPage.isValidRange. The range-2 start is checked
 * first. When firstRangeInput has text the end is also checked against range 3, and when
 * secondRangeInput has text, against range 1. Each failing check shows its own toast.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * Handles the end time picked for the second time range of the week day at page.selectedIndex. The
 * day's endTime2 changes only when every check below passes.
 */
final class TimeSetHandler implements TimePickerDialog.OnTimeSetListener {
	TimeSetHandler(DevicePowerPage devicePage) {
		this.page = devicePage;
	}

	final DevicePowerPage page;

	@Override
	public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		page.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		page.calendar.set(Calendar.MINUTE, minute);
		// Zero-padding gives fixed HH:mm text; for example, hourOfDay 9 and minute 5 give "09:05".
		String min = "";
		String hour = "";
		if (minute < 10)
			min += "0";
		min += minute;
		if (hourOfDay < 10)
			hour += "0";
		hour += hourOfDay;
		// selectedTime and calendar are updated even when the checks below reject the time.
		page.selectedTime = hour + ":" + min;
		// A missing endTime2 becomes "" before any check runs.
		if (((AlarmTime) page.timeMap.get(page.selectedIndex + "")).endTime2 == null) {
			((AlarmTime) page.timeMap.get(page.selectedIndex + "")).endTime2 = "";
		}
		boolean main_flag = DevicePowerPage.isValidRange("", "",
				((AlarmTime) page.timeMap.get(page.selectedIndex + "")).startTime2, page.selectedTime, "", "");
		if (!main_flag) {
			CommonUtils.showToast(page.context, "结束时间不能小于开始时间");
		} else {
			boolean first_flag = false;
			// an empty range counts as valid
			boolean second_flag = true;
			// An empty firstRangeInput skips the range-3 check and counts as passing. Otherwise
			// the start check is repeated, then range 2 is checked against startTime3 and
			// endTime3.
			if (!StringUtils.isEmpty(page.firstRangeInput.getText().toString())) {
				first_flag = DevicePowerPage.isValidRange("", "",
						((AlarmTime) page.timeMap.get(page.selectedIndex + "")).startTime2, page.selectedTime, "", "");
				if (!first_flag) {
					CommonUtils.showToast(page.context, "结束时间不能小于开始时间");
				}
				else {
					first_flag = DevicePowerPage.isValidRange("", "",
							((AlarmTime) page.timeMap.get(page.selectedIndex + "")).startTime2, page.selectedTime,
							((AlarmTime) page.timeMap.get(page.selectedIndex + "")).startTime3,
							((AlarmTime) page.timeMap.get(page.selectedIndex + "")).endTime3);
					if (!first_flag) {
						CommonUtils.showToast(page.context, "时间段二和时间段三不能有交叉");
					} else {
						first_flag = true;
					}
				}
			}
			else {
				first_flag = true;
			}
			// With text in secondRangeInput, range 2 is checked against startTime1 and endTime1.
			// Both blocks run, so two toasts can appear.
			if (!StringUtils.isEmpty(page.secondRangeInput.getText().toString())) {
				second_flag = DevicePowerPage.isValidRange("", "",
						((AlarmTime) page.timeMap.get(page.selectedIndex + "")).startTime2, page.selectedTime, "", "");
				if (!second_flag) {
					CommonUtils.showToast(page.context, "结束时间不能小于开始时间");
				}
				else {
					second_flag = DevicePowerPage.isValidRange(((AlarmTime) page.timeMap.get(page.selectedIndex + "")).startTime1,
							((AlarmTime) page.timeMap.get(page.selectedIndex + "")).endTime1,
							((AlarmTime) page.timeMap.get(page.selectedIndex + "")).startTime2, page.selectedTime, "", "");
					if (!second_flag) {
						CommonUtils.showToast(page.context, "时间段二和时间段一不能有交叉");
					} else {
						second_flag = true;
					}
				}
			}
			if (first_flag && second_flag) {
				page.selectedTimeView.setText(page.selectedTime);
				((AlarmTime) page.timeMap.get(page.selectedIndex + "")).endTime2 = page.selectedTime;
			}
		}
	}
}
