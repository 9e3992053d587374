/*
 * Works as a request and reply loop around timeMap. getState asks getAlarmTimeUIAction for the
 * device's schedule. onResult keeps the reply in a field and posts message 66, 67 or 68 to the
 * activity's updateUIHandler, and handleMessage turns that into timeMap, a toast or a return. Each
 * edit (week box, clear button, time picker) changes the AlarmTime of selectedIndex and then
 * redraws the page. setDevice must come before getState, and edits and save do nothing until the
 * first schedule has filled timeMap.
 */
package unnamed;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.Calendar;
import java.util.HashMap;

/**
 * 布撤防设置: a device's weekly arm schedule. GetAlarmTime fills timeMap, one AlarmTime per week
 * day "1".."7" (status "1" = armed that day, up to three time ranges). The week boxes arm a day and
 * pick the day whose ranges the six time fields show; a field opens a TimePickerDialog whose
 * result is checked (end before start, ranges crossing) before it is kept. Save sends the seven
 * days with SetAlarmTime. Opened from the player (back returns to it), the device menu and
 * SafeDeviceListPage.
 */
public final class DevicePowerPage extends BaseTitlePage implements View.OnClickListener, TaskCallback {
	/**
	 * The camera whose schedule is shown; getState, save and handleBack read it, so it must be set
	 * through setDevice first.
	 */
	VideoInfo deviceInfo;
	/**
	 * False when the page was opened from the player; handleBack then goes to the player instead
	 * of the previous page.
	 */
	boolean fromList;
	/** week day "1".."7" → its schedule */
	HashMap<String, AlarmTime> timeMap = new HashMap<String, AlarmTime>();
	/** the week day the time fields show */
	int selectedIndex = 1;
	/**
	 * Holds the last picked time, so the next TimePickerDialog opens at it; before any pick it
	 * holds the time the page was created.
	 */
	Calendar calendar = Calendar.getInstance();
	/**
	 * The last pick as zero-padded "HH:mm" (7:05 gives "07:05"), which makes string comparison
	 * follow time order.
	 */
	String selectedTime;
	/** the field the picked time goes to */
	TextView selectedTimeView;
	/** the start of the third and of the first range, read by TimeSetHandler */
	TextView firstRangeInput;
	TextView secondRangeInput;
	/**
	 * Field i shows range i / 2: its start when i is even and its end when i is odd. For example,
	 * timeViews[3] is the end of the second range.
	 */
	private TextView[] timeViews = new TextView[6];
	private TextView[] clearViews = new TextView[3];
	/**
	 * Box i stands for week day key i + 1, so "1" to "7".
	 */
	private CheckBox[] weekBoxes = new CheckBox[7];
	private ImageView autoSwitch;
	private LinearLayout timeLayout;
	private TextView dayText;
	/**
	 * Master switch. When off, it hides the time layout, and on save every day is sent with status
	 * "0". On load it turns on when any day is armed.
	 */
	private boolean autoArm;
	/**
	 * Replies kept by onResult for handleMessage to read when message 66 or 67 arrives.
	 */
	private AlarmTimeResult alarmTimeResult;
	private SetAlarmTimeResult setResult;

	public DevicePowerPage(BaseBusinessActivity activity) {
		super(activity);
	}

	public void setDevice(VideoInfo device, boolean fromList) {
		this.deviceInfo = device;
		this.fromList = fromList;
	}

	/**
	 * True when the range start..end runs forwards and crosses neither range a nor range b. An
	 * empty or null bound leaves its check out.
	 */
	static boolean isValidRange(String aStart, String aEnd, String start, String end, String bStart, String bEnd) {
		// Times compare as strings, which follows time order for "HH:mm". For example,
		// "09:00".compareTo("10:00") < 0, so a range from 10:00 to 09:00 is rejected.
		if (!StringUtils.isEmpty(start) && !StringUtils.isEmpty(end) && end.compareTo(start) < 0)
			return false;
		return !crosses(aStart, aEnd, start, end) && !crosses(bStart, bEnd, start, end);
	}

	/**
	 * Two ranges cross when each starts before the other ends. 08:00-10:00 and 09:30-11:00 cross,
	 * while 08:00-10:00 and 10:00-12:00 only touch and pass. A range with an empty bound never
	 * crosses.
	 */
	private static boolean crosses(String start1, String end1, String start2, String end2) {
		if (StringUtils.isEmpty(start1) || StringUtils.isEmpty(end1) || StringUtils.isEmpty(start2) || StringUtils.isEmpty(end2))
			return false;
		return start1.compareTo(end2) < 0 && start2.compareTo(end1) < 0;
	}

	@Override
	public View createView(Activity activity, int flags) {
		// The view is inflated and wired once; later calls return the same rootView with its
		// state.
		if (rootView == null) {
			rootView = LayoutInflater.from(context).inflate(R.layout.arm_and_disarm_setting, null);
			initViews();
		}
		return rootView;
	}

	@Override
	protected void initViews() {
		super.initViews();
		centerText.setText(R.string.device_arm_and_disarm);
		rightText.setText(R.string.save);
		rightText.setVisibility(View.VISIBLE);
		rightText.setOnClickListener(this);
		leftText.setOnClickListener(this);
		autoSwitch = (ImageView) rootView.findViewById(R.id.auto_open_close);
		autoSwitch.setOnClickListener(this);
		timeLayout = (LinearLayout) rootView.findViewById(R.id.time_arm_setting);
		dayText = (TextView) rootView.findViewById(R.id.alarm_setting_day);
		int[] timeIds = { R.id.time0, R.id.time1, R.id.time2, R.id.time3, R.id.time4, R.id.time5 };
		for (int i = 0; i < 6; i++) {
			timeViews[i] = (TextView) rootView.findViewById(timeIds[i]);
			timeViews[i].setOnClickListener(this);
		}
		int[] clearIds = { R.id.time0_1_clear_txt, R.id.time2_3_clear_txt, R.id.time4_5_clear_txt };
		for (int i = 0; i < 3; i++) {
			clearViews[i] = (TextView) rootView.findViewById(clearIds[i]);
			clearViews[i].setOnClickListener(this);
		}
		firstRangeInput = timeViews[4];
		secondRangeInput = timeViews[0];
		LinearLayout weekView = (LinearLayout) rootView.findViewById(R.id.alarm_setting_view);
		View week = LayoutInflater.from(context).inflate(R.layout.alarm_settings_day, null);
		weekView.addView(week);
		for (int i = 0; i < 7; i++) {
			// Box ids are taken as R.id.week1 plus an offset, so the seven ids must follow each
			// other in R.
			weekBoxes[i] = (CheckBox) week.findViewById(R.id.week1 + i);
			weekBoxes[i].setOnClickListener(this);
		}
	}

	@Override
	public int getState(PageData from) {
		AlarmTimeParam param = new AlarmTimeParam();
		param.mpId = deviceInfo.mpId;
		((BaseBusinessActivity) context).getAlarmTimeUIAction.execute(param, this);
		// Only starts the request; the schedule arrives later through onResult and message 66.
		return 0;
	}

	/** the schedule's ranges of one day as start1, end1, start2, end2, start3, end3 */
	private static String[] times(AlarmTime day) {
		// Returns a new array, so callers can edit it without touching the AlarmTime.
		return new String[] { day.startTime1, day.endTime1, day.startTime2, day.endTime2, day.startTime3, day.endTime3 };
	}

	private static void setTime(AlarmTime day, int field, String value) {
		switch (field) {
		case 0: day.startTime1 = value; break;
		case 1: day.endTime1 = value; break;
		case 2: day.startTime2 = value; break;
		case 3: day.endTime2 = value; break;
		case 4: day.startTime3 = value; break;
		// Field 5, and any other value, lands in endTime3.
		default: day.endTime3 = value; break;
		}
	}

	private void showDay() {
		// Needs all seven days in timeMap, because the week loop reads each day's status; case 66
		// makes sure of that.
		AlarmTime day = timeMap.get(selectedIndex + "");
		String[] t = times(day);
		for (int i = 0; i < 6; i++)
			timeViews[i].setText(t[i] == null ? "" : t[i]);
		dayText.setText(weekBoxes[selectedIndex - 1].getText());
		for (int i = 0; i < 7; i++)
			weekBoxes[i].setChecked("1".equals(timeMap.get((i + 1) + "").status));
		timeLayout.setVisibility(autoArm ? View.VISIBLE : View.GONE);
		autoSwitch.setImageResource(autoArm ? R.drawable.ic_open : R.drawable.ic_close);
	}

	@Override
	public void handleMessage(int what, Bundle data) {
		switch (what) {
		case 66: // the schedule has arrived
			// On a non-zero status the previous timeMap is kept and only the message is shown.
			if (alarmTimeResult.status != 0) {
				CommonUtils.showToast(context, alarmTimeResult.message);
				break;
			}
			timeMap.clear();
			autoArm = false;
			if (alarmTimeResult.alarmTimes != null)
				for (AlarmTime day : alarmTimeResult.alarmTimes) {
					timeMap.put(day.week, day);
					// Any armed day turns the switch on. For example, a reply where only day "3"
					// has status "1" still shows the schedule.
					autoArm |= "1".equals(day.status);
				}
			// Days the reply leaves out are added unarmed and with no times, so after this loop
			// timeMap has keys "1" to "7".
			for (int i = 1; i <= 7; i++)
				if (timeMap.get(i + "") == null) {
					AlarmTime day = new AlarmTime();
					day.week = i + "";
					day.status = "0";
					timeMap.put(day.week, day);
				}
			showDay();
			break;
		case 67: // the schedule was saved
			CommonUtils.showToast(context, setResult.retMsg);
			// Only a successful save leaves the page; after a failure the user stays and can edit
			// again.
			if (setResult.status == 0)
				handleBack();
			break;
		case 68:
			CommonUtils.showToast(context, data.getString("message"));
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		if (v == leftText) {
			handleBack();
		} else if (v == rightText) {
			if (timeMap.isEmpty())
				return;
			// With the switch off, every day goes out unarmed, while the stored times are sent
			// unchanged.
			if (!autoArm)
				for (AlarmTime day : timeMap.values())
					day.status = "0";
			SetAlarmTimeParam param = new SetAlarmTimeParam();
			param.mpId = deviceInfo.mpId;
			param.alarmTimeMap = timeMap;
			((BaseBusinessActivity) context).setAlarmTimeUIAction.request(param, this);
		} else if (v == autoSwitch) {
			autoArm = !autoArm;
			if (!timeMap.isEmpty())
				showDay();
		} else if (timeMap.isEmpty()) {
			return;
		} else if (v instanceof CheckBox) {
			for (int i = 0; i < 7; i++)
				if (v == weekBoxes[i]) {
					selectedIndex = i + 1;
					timeMap.get(selectedIndex + "").status = weekBoxes[i].isChecked() ? "1" : "0";
				}
			showDay();
		} else {
			for (int i = 0; i < 3; i++)
				if (v == clearViews[i]) {
					// Clear button i empties one range of the shown day; for example, button 1
					// empties startTime2 and endTime2.
					setTime(timeMap.get(selectedIndex + ""), i * 2, "");
					setTime(timeMap.get(selectedIndex + ""), i * 2 + 1, "");
					showDay();
					return;
				}
			for (int i = 0; i < 6; i++)
				if (v == timeViews[i]) {
					selectedTimeView = timeViews[i];
					// The second range's end goes to TimeSetHandler; every other field goes to
					// RangeTimeSetListener with its index.
					TimePickerDialog.OnTimeSetListener listener = i == 3 ? new TimeSetHandler(this) : new RangeTimeSetListener(i);
					new TimePickerDialog(context, listener, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
				}
		}
	}

	/**
	 * The picked time of one field other than the second range's end (TimeSetHandler's): kept only
	 * if its range still runs forwards and crosses neither other range.
	 */
	private final class RangeTimeSetListener implements TimePickerDialog.OnTimeSetListener {
		/**
		 * Index 0 to 5 of the edited field, in the order of times().
		 */
		final int field;

		RangeTimeSetListener(int field) {
			this.field = field;
		}

		@Override
		public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
			// The calendar keeps the pick for the next dialog, even if the checks below reject it.
			calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
			calendar.set(Calendar.MINUTE, minute);
			selectedTime = String.format("%02d:%02d", hourOfDay, minute);
			AlarmTime day = timeMap.get(selectedIndex + "");
			// The checks run on a copy, so a rejected pick leaves the day and its field unchanged.
			String[] t = times(day);
			t[field] = selectedTime;
			// Maps the field to its range: for example, field 5 is range 2, checked as t[4] to
			// t[5].
			int range = field / 2;
			// Empty outer ranges reduce this to the forwards check, which a range with an empty
			// start or end passes.
			if (!isValidRange("", "", t[range * 2], t[range * 2 + 1], "", "")) {
				CommonUtils.showToast(context, "结束时间不能小于开始时间");
				return;
			}
			for (int other = 0; other < 3; other++)
				if (other != range && !isValidRange(t[other * 2], t[other * 2 + 1], t[range * 2], t[range * 2 + 1], "", "")) {
					CommonUtils.showToast(context, "时间段" + "一二三".charAt(range) + "和时间段" + "一二三".charAt(other) + "不能有交叉");
					return;
				}
			setTime(day, field, selectedTime);
			selectedTimeView.setText(selectedTime);
		}
	}

	@Override
	public boolean handleBack() {
		if (fromList)
			return super.handleBack();
		// Opened from the player: back returns to it with the device.
		fromList = true;
		Intent intent = new Intent();
		intent.setClass(context, MonitorMediaPlayBackActivity.class);
		MonitorMediaPlayBackActivity.setbActivity((BaseBusinessActivity) context);
		intent.putExtra("monitor_media_play", deviceInfo);
		intent.putExtra("needBack", true);
		intent.putExtra("isComeBack", true);
		((BaseBusinessActivity) context).startActivity(intent);
		return true;
	}

	@Override
	public void onStart2() {
		CommonUtils.sendProgressMessage(context, true);
	}

	@Override
	public void onFail(int code, String message) {
		// Closes the progress indicator and hands the message over in a Bundle as message 68,
		// which handleMessage shows as a toast.
		CommonUtils.sendProgressMessage(context, false);
		Message msg = Message.obtain();
		msg.what = 68;
		Bundle data = new Bundle();
		data.putString("message", message);
		msg.setData(data);
		((BaseBusinessActivity) context).updateUIHandler.sendMessage(msg);
	}

	@Override
	public void onResult(Object result) {
		CommonUtils.sendProgressMessage(context, false);
		// The reply's type picks the message: AlarmTimeResult for a load and SetAlarmTimeResult
		// for a save. Any other result only closes the progress indicator.
		if (result instanceof AlarmTimeResult) {
			// Stored before the message is sent, because handleMessage reads this field.
			alarmTimeResult = (AlarmTimeResult) result;
			((BaseBusinessActivity) context).updateUIHandler.sendEmptyMessage(66);
		} else if (result instanceof SetAlarmTimeResult) {
			setResult = (SetAlarmTimeResult) result;
			((BaseBusinessActivity) context).updateUIHandler.sendEmptyMessage(67);
		}
	}

	@Override
	public void onProgress(Object data, int progress) {
	}
}
