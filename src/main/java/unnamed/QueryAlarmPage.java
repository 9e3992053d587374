/*
 * Lets the user pick a camera and a time range and query its alarms. createView builds the view
 * once, sets the range to the last 24 hours and requests the device list. onResult stores each
 * reply and posts message 4 or 18 to the activity's updateUIHandler, so handleMessage does the UI
 * work. The chosen camera travels as the VideoInfo tag of deviceNameText, and its text also serves
 * as a loading or empty marker. A month calendar in a ViewFlipper lets a day tap set the range to
 * that whole day and query it at once.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;
import com.ixvelor.android.surfingeyes.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class QueryAlarmPage extends BaseTitlePage implements View.OnClickListener, TaskCallback {

	/** 开始时间布局 */
	private RelativeLayout startTimeLayout;

	/** 结束时间布局 */
	private RelativeLayout stopTimeLayout;

	/** 搜索按钮 */
	private TextView alarmQueryButton;

	/**
	 * Pattern "yyyy-MM-dd HH:mm", set in createView; it formats the time texts and request times
	 * and parses picker replies and day taps.
	 */
	SimpleDateFormat dateTimeFormat;
	SimpleDateFormat dateFormat;
	/**
	 * The query range; it starts as the last 24 hours and is replaced by messages 53 and 54 or by
	 * a day tap.
	 */
	Date startDate;
	Date stopDate;
	CustomProgressDialog progressDialog;

	/**
	 * Stays null until a DeviceListResponse arrives; handleMessage case 4 reads null as "no
	 * device" and otherwise casts the first element to VideoInfo.
	 */
	ArrayList deviceList = null;
	/**
	 * Latest alarm reply; case 18 shows a "no alarms" toast when it is null.
	 */
	ArrayList alarmList = null;

	Calendar calendar;
	/** Interaction Variables */
	boolean pendingDeviceSelect = true;
	/**
	 * mpId from setSelectedDevice; when non-empty, the device row is hidden and case 4 does not
	 * auto-pick a device.
	 */
	String devicePosition = null;
	/**
	 * Set by a day tap or the query button and cleared by case 18, so only a requested query opens
	 * the result page.
	 */
	boolean queryRequested = false;

	/** Variables */
	private static int monthOffset = 0, baseOffset = 0;
	/**
	 * Built in initViews; GestureTouchListener feeds each grid touch to it.
	 */
	GestureDetector gestureDetector = null;
	/**
	 * Replaced on every month change; DayItemClickListener and updateMonthTitle read the shown
	 * year and month from it.
	 */
	CalendarAdapter calendarAdapter = null;

	/** UI Widgets */
	private TextView startTimeText;
	private TextView stopTimeText;
	private TextView monthTitle;
	private ImageView prevMonthButton;
	private ImageView nextMonthButton;
	TextView deviceNameText;
	private RelativeLayout deviceInfoLayout;
	/**
	 * Holds one grid between month changes: the new grid is added next to the old one, and the old
	 * one is removed after the switch.
	 */
	private ViewFlipper flipper = null;
	private GridView calendarGrid = null;

	// todayString的格式是：2014-3-5
	private int currentYear = 0, currentMonth = 0, currentDay = 0;
	private String todayString = "";

	/**
	 * Stays 0, so a new grid is always inserted at index 1 beside the current grid at index 0.
	 */
	private int pageIndex = 0;

	/**
	 * True from first view creation until back or the back arrow opens playback; handleBack opens
	 * playback only while it is true.
	 */
	private boolean returnToPlayback = false;

	/**
	 * Sent back to the playback activity as the "monitor_media_play" extra.
	 */
	private VideoInfo selectedDevice;

	public QueryAlarmPage(BaseBusinessActivity _context) {
		super(_context);
	}

	/**
	 * Display the next month
	 */
	void showNextMonth(int pageIndex) {
		// A fresh GridView replaces calendarGrid first, so the adapter set below goes on the new
		// grid and the old grid stays in the flipper until it is removed.
		buildCalendarGrid();
		monthOffset++;

		calendarAdapter = new CalendarAdapter(context,((BaseBusinessActivity)context).getResources(),
				monthOffset, baseOffset, this.currentYear, this.currentMonth,
				this.currentDay);
		calendarGrid.setAdapter(calendarAdapter);
		updateMonthTitle(monthTitle);
		// The flipper goes from [old] to [old, new]; showNext moves to index 1 and removeViewAt(0)
		// leaves [new].
		flipper.addView(calendarGrid, pageIndex + 1);
		flipper.setInAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_left_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_left_out));
		flipper.showNext();
		flipper.removeViewAt(0);
	}

	private void updateMonthTitle(TextView monthTitle) {
		StringBuffer textDate = new StringBuffer();
		// A year of 2014 and a month of 3 give "2014年3月" followed by a tab.
		textDate.append(calendarAdapter.getShowYear()).append("年").append(
				calendarAdapter.getShowMonth()).append("月").append("\t");
		monthTitle.setText(textDate);
	}

	/**
	 * Display the previous month
	 */
	final void showPreviousMonth(int pageIndex) {
		buildCalendarGrid();
		monthOffset--;

		calendarAdapter = new CalendarAdapter(context,((BaseBusinessActivity)context).getResources(),
				monthOffset, baseOffset, this.currentYear, this.currentMonth,
				this.currentDay);
		calendarGrid.setAdapter(calendarAdapter);
		updateMonthTitle(monthTitle);
		flipper.addView(calendarGrid, pageIndex + 1);
		flipper.setInAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_right_in));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(context,
				R.anim.push_right_out));
		// With [old, new] showing index 0, showPrevious wraps round to index 1, so the new month
		// slides in from the left before the old one is removed.
		flipper.showPrevious();
		flipper.removeViewAt(0);
	}

	/**
	 * Build Grid view one day item, that is one single day in calendar grid
	 */
	private void buildCalendarGrid() {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		Display display = ((BaseBusinessActivity)context).getWindowManager()
				.getDefaultDisplay();
		// Width and height are in pixels; the column width is a seventh of the width in integer
		// division, e.g. 1080 gives 154, and that value is passed through DisplayUtil.dipToPx.
		int screenWidth = display.getWidth();
		int screenHeight = display.getHeight();

		calendarGrid = new GridView(context);
		calendarGrid.setNumColumns(7);
		calendarGrid.setColumnWidth(DisplayUtil.dipToPx(screenWidth / 7));
		calendarGrid.setGravity(Gravity.CENTER_VERTICAL);
		calendarGrid.setSelector(R.color.common_transparent);
		calendarGrid.setVerticalSpacing(DisplayUtil.dipToPx(1));
		calendarGrid.setHorizontalSpacing(DisplayUtil.dipToPx(1));
		// Each new grid gets its own listeners bound to this page, so taps and flings on any month
		// reach the same page state.
		calendarGrid.setOnTouchListener(new GestureTouchListener(this));
		calendarGrid.setOnItemClickListener(new DayItemClickListener(this));
		calendarGrid.setLayoutParams(params);
	}

	private void initDates() {
		// Needs startTimeText and stopTimeText, so it only works after initViews.
		dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		// 获取当前的时间
		long nowTime = System.currentTimeMillis();
		// 配置默认时间：结束时间：当前时间，开始时间：前一天
		stopDate = new Date(nowTime);
		// 24 * 60 * 60 * 1000 = 86,400,000 ms, so the range starts exactly one day before now.
		startDate = new Date(nowTime - 24 * 60 * 60 * 1000);
		stopTimeText.setText(dateTimeFormat.format(stopDate));
		startTimeText.setText(dateTimeFormat.format(startDate));
	}

	/**
	 * Without a camera given to the page, false (with a toast) while the camera list is loading or
	 * holds no camera.
	 */
	boolean cameraChosen() {
		// When the text is neither placeholder, the check passes without a device code, because
		// the tag then holds a device picked from the list or from message 25.
		if (devicePosition == null || !StringUtils.isNotEmpty(devicePosition)) {
			if (deviceNameText.getText().equals("加载中...")) {
				CommonUtils.showToast(context, "请先选择设备名称！");
				return false;
			} else if (deviceNameText.getText().equals("暂无设备")) {
				CommonUtils.showToast(context, "暂无设备");
				return false;
			}
		}
		return true;
	}

	/** Asks for the alarms of the chosen camera from startDate to stopDate. */
	void queryAlarms() {
		// 起始时间必须小于结束时间
		if (startDate.before(stopDate)) {
			// 使用当前选中的设备
			VideoInfo device = (VideoInfo) deviceNameText.getTag();
			// Both ends use the minute format, and the first page of up to 7 alarms is requested;
			// the reply comes back through onResult as an AlarmListResult.
			AlarmListParam alarmListParam = new AlarmListParam();
			alarmListParam.endTime = dateTimeFormat.format(stopDate);
			alarmListParam.mpId = device.mpId;
			alarmListParam.startTime = dateTimeFormat.format(startDate);
			alarmListParam.pageCount = 7;
			alarmListParam.pageNum = 1;
			((BaseBusinessActivity)context).getAlarmListUIAction.getAlarmList(alarmListParam, this);
		} else {
			// Reached for equal times as well, since the start must be strictly before the stop.
			CommonUtils.showToast(context, "起始时间 必须小于 结束时间！");
		}
	}

	@Override
	public int getState(PageData what) {
		return 0;
	}

	@Override
	public View createView(Activity activity, int status) {
		// The view is built once; later calls return the cached root and keep the chosen dates and
		// device.
		if (rootView == null) {
			Date date = new Date();
			// "yyyy-M-d" has no leading zeros, e.g. "2014-3-5" splits into 2014, 3 and 5.
			SimpleDateFormat dateFM = new SimpleDateFormat("yyyy-M-d");
			todayString = dateFM.format(date);
			this.currentYear = Integer.parseInt(todayString.split("-")[0]);
			this.currentMonth = Integer.parseInt(todayString.split("-")[1]);
			this.currentDay = Integer.parseInt(todayString.split("-")[2]);
			rootView = LayoutInflater.from(context).inflate(
					R.layout.query_alarm_page, null);
			returnToPlayback = true;

			// Must precede the date texts below, since it looks up startTimeText and stopTimeText.
			initViews();
			dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// 获取当前的时间
			long nowTime = System.currentTimeMillis();
			// 配置默认时间：结束时间：当前时间，开始时间：前一天
			stopDate = new Date(nowTime);
			startDate = new Date(nowTime - 24 * 60 * 60 * 1000);
			stopTimeText.setText(dateTimeFormat.format(stopDate));
			startTimeText.setText(dateTimeFormat.format(startDate));
			// Asks for the first 10 devices; the DeviceListResponse reply triggers message 4.
			AlarmListRequest alarmListRequest = new AlarmListRequest();
			alarmListRequest.pageCount = 10;
			alarmListRequest.pageNum = 1;
			((BaseBusinessActivity)context).getMpListUIAction.execute(alarmListRequest, this);
		}
		return rootView;
	}

	@Override
	public View createView(Object object, int status) {
		return createView((Activity) object, status);
	}

	@Override
	public void onStart2() {
		CommonUtils.sendProgressMessage(context, true);
	}

	@Override
	public void handleMessage(int type, Bundle data) {
		switch (type) {
		// Runs after a device list arrives: it puts an arrow icon on the device name and fills in
		// the name or the "no device" text.
		case 4: {
			Drawable drawable = ((BaseBusinessActivity)context).changeTheme.getDrawable(((BaseBusinessActivity)context).changeTheme.getIdentifier(
					"right_more", "drawable"));
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable
					.getMinimumHeight());
			deviceNameText.setCompoundDrawables(null, null, drawable, null);
			deviceNameText.setCompoundDrawablePadding(10);
			if (deviceList == null) {
				deviceNameText.setText("暂无设备");
			} else {
				// 有设备列表
				if (pendingDeviceSelect == true) {
					// 未指定有效设备编码
					if (StringUtils.isEmpty(devicePosition)) {
						// 使用第一个设备
						deviceNameText
								.setText(((VideoInfo) deviceList.get(0)).mpName);
						// E.g. with devices [A, B] and no device code, A's name is shown, A
						// becomes the tag and the flag turns false.
						VideoInfo device = (VideoInfo) deviceList.get(0);
						deviceNameText.setTag(device);
						deviceInfoLayout.setVisibility(View.VISIBLE);
						pendingDeviceSelect = !pendingDeviceSelect;
					} else {
						// 隐藏设备选项
						deviceInfoLayout.setVisibility(View.GONE);
					}
				}
			}
			break;
		}
		case 18: {
			// Acts only after a day tap or the query button set the flag, and resets it so a
			// repeated message is ignored. The device comes from deviceNameText's tag, which is set
			// by case 4, case 25 or initViews.
			if (queryRequested == true) {
				queryRequested = false;
				if (alarmList == null) {
					LogUtil.debug("devlog", "hehehe");
					CommonUtils.showToast(context, "该时间段内无告警信息");
				} else {
					VideoInfo device = (VideoInfo) deviceNameText.getTag();
					BasePage alarmListPage = new AlarmListPage(
							(BaseBusinessActivity)context, dateTimeFormat.format(startDate),
							dateTimeFormat.format(stopDate), device.mpId,
							device.mpName, alarmList);
					((BaseBusinessActivity)context).changePage(alarmListPage,
							0);
				}
			}
			break;
		}
		case 25: {
			if (data != null) {
				// The new tag carries only the mpId, with the name shown as text; case 18 reads
				// both fields from the tag.
				VideoInfo doorInfo = new VideoInfo();
				doorInfo.mpId = data.getString("deviceposition");
				deviceNameText.setText(data.getString("devicename"));
				deviceNameText.setTag(doorInfo);
			}
			break;
		}
		case 42: {
			if (data.getBoolean("progress")) {
				// One dialog is created and reused while showing; dismissing drops it, so the next
				// show creates a fresh one.
				if (progressDialog == null) {
					progressDialog = CustomProgressDialog.show(activity);
				}
				progressDialog.show();
			} else {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
			break;
		}
		case 53: {
			// 接收到修改开始时间的通知
			if (StringUtils.isNotEmpty(data.getString("date"))) {
				String dateString = data.getString("date");
				try {
					// On a parse failure, startDate keeps its previous value while the text shows
					// the new string.
					startDate = dateTimeFormat.parse(dateString);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				startTimeText.setText(dateString);
			}
			break;
		}
		case 54: {
			// 接收到修改结束时间的通知
			if (StringUtils.isNotEmpty(data.getString("date"))) {
				String dateString = data.getString("date");
				try {
					// On a parse failure, stopDate keeps its previous value while the text shows
					// the new string.
					stopDate = dateTimeFormat.parse(dateString);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				stopTimeText.setText(dateString);
			}
			break;
		}
		// 显示错误信息
		case 93:
			// Posted by onFail with the failure text.
			CommonUtils.showToast(context, data.getString("message"));
			break;
		default:
			break;
		}
	}

	@Override
	public void onFail(int reason, String message) {
		// 取消进度框的显示
		CommonUtils.sendProgressMessage(context, false);
		// 网络访问故障
		Message msg = Message.obtain();
		// The failure text is sent through the activity's handler, so handleMessage case 93 shows
		// it.
		msg.what = 93;
		Bundle data = new Bundle();
		data.putString("message", message);
		msg.setData(data);
		((BaseBusinessActivity)context).updateUIHandler.sendMessage(msg);
	}

	/**
	 * 设置当前选中的设备信息
	 * 
	 * @param selectedDevice
	 */
	public void setSelectedDevice(VideoInfo selectedDevice) {
		this.selectedDevice = selectedDevice;
		// Dereferences selectedDevice, so null is not accepted; it must be called before
		// createView for initViews to hide the device row.
		this.devicePosition = selectedDevice.mpId;
	}

	@Override
	public void onResult(Object result) {
		// 取消进度框的显示
		CommonUtils.sendProgressMessage(context, false);
		if (result != null) {
			if (result instanceof DeviceListResponse) {
				LogUtil.debug("devlog", "1");
				// The device list is cached for case 4 and for the device page opened from
				// onClick.
				deviceList = (ArrayList) ((DeviceListResponse) result).userMpList;
				// 获取设备列表成功
				Message msg = Message.obtain();
				msg.what = 4;
				((BaseBusinessActivity)context).updateUIHandler.sendMessage(msg);
			} else if (result instanceof AlarmListResult) {
				LogUtil.debug("devlog", "2");
				// May be null; case 18 then shows the "no alarms" toast.
				alarmList = ((AlarmListResult) result).alarmList;
				// 获取告警列表成功
				Message msg = Message.obtain();
				msg.what = 18;
				((BaseBusinessActivity)context).updateUIHandler.sendMessage(msg);
			}
		}
	}

	@Override
	public void onProgress(Object obj, int rate) {
		// 取消进度框的显示
		CommonUtils.sendProgressMessage(context, false);
	}

	@Override
	public void initViews() {
		super.initViews();
		deviceInfoLayout = (RelativeLayout) rootView.findViewById(((BaseBusinessActivity)context).changeTheme.getIdentifier(
				"device_info", "id"));
		deviceNameText = (TextView) rootView.findViewById(((BaseBusinessActivity)context).changeTheme.getIdentifier(
				"device_name_query_alarm", "id"));
		// Without a device code, the row stays visible for choosing; with one, the row is hidden
		// and the tag gets a VideoInfo holding only that mpId.
		if (devicePosition == null || StringUtils.isNotEmpty(devicePosition) == false) {
			deviceInfoLayout.setVisibility(View.VISIBLE);
		} else {
			deviceInfoLayout.setVisibility(View.GONE);
			VideoInfo doorInfo = new VideoInfo();
			doorInfo.mpId = devicePosition;
			deviceNameText.setTag(doorInfo);
		}
		startTimeLayout = (RelativeLayout) rootView.findViewById(((BaseBusinessActivity)context).changeTheme.getIdentifier(
				"start_time", "id"));
		stopTimeLayout = (RelativeLayout) rootView.findViewById(((BaseBusinessActivity)context).changeTheme.getIdentifier(
				"stop_time", "id"));
		startTimeText = (TextView) rootView.findViewById(((BaseBusinessActivity)context).changeTheme.getIdentifier("start_time_text",
				"id"));
		stopTimeText = (TextView) rootView.findViewById(((BaseBusinessActivity)context).changeTheme.getIdentifier("stop_time_text",
				"id"));
		alarmQueryButton = (TextView) rootView.findViewById(((BaseBusinessActivity)context).changeTheme.getIdentifier("alarm_quary",
				"id"));

		centerText
				.setText(((BaseBusinessActivity)context).changeTheme.getString(((BaseBusinessActivity)context).changeTheme.getIdentifier(
						"query_alarm_title_name", "string")));
		rightText.setVisibility(View.GONE);
		// 结束时间
		stopTimeLayout.setOnClickListener(this);
		// 开始时间
		startTimeLayout.setOnClickListener(this);
		// 设备信息
		deviceInfoLayout.setOnClickListener(this);
		// 返回
		leftText.setOnClickListener(this);
		startTimeText.setOnClickListener(this);
		stopTimeText.setOnClickListener(this);
		// 设备名称
		deviceNameText.setOnClickListener(this);

		// 告警查询按钮
		alarmQueryButton.setOnClickListener(this);

		// 清除设备名称右侧的图标
		deviceNameText.setCompoundDrawables(null, null, null, null);

		// 月份标题与切换按钮
		monthTitle = (TextView) rootView.findViewById(R.id.currentMonth);
		prevMonthButton = (ImageView) rootView.findViewById(R.id.prevMonth);
		nextMonthButton = (ImageView) rootView.findViewById(R.id.nextMonth);
		prevMonthButton.setOnClickListener(this);
		nextMonthButton.setOnClickListener(this);
		gestureDetector = new GestureDetector(context,
				new GestureFlingListener(this));

		flipper = (ViewFlipper) rootView.findViewById(R.id.flipper);
		// Clears whatever the layout put in the flipper, so it holds only the calendar grid.
		flipper.removeAllViews();

		// Built from the saved static offset, so the page reopens on the last month shown.
		calendarAdapter = new CalendarAdapter(context, ((BaseBusinessActivity)context)
				.getResources(), monthOffset, baseOffset, this.currentYear,
				this.currentMonth, this.currentDay);
		buildCalendarGrid();
		calendarGrid.setAdapter(calendarAdapter);
		flipper.addView(calendarGrid, 0);
		updateMonthTitle(monthTitle);
	}

	@Override
	public boolean handleBack() {
		boolean bHandled = false;
		// E.g. the first back after creation opens playback with selectedDevice and clears the
		// flag; a later back goes to the base page handling.
		if (returnToPlayback) {
			AppState.isComeBack = true;
			returnToPlayback = false;
			Intent intentmonitor = new Intent();
			intentmonitor.setClass(context, MonitorMediaPlayBackActivity.class);
			MonitorMediaPlayBackActivity.setbActivity((BaseBusinessActivity)context);
			intentmonitor.putExtra("monitor_media_play", this.selectedDevice);
			intentmonitor.putExtra("needBack", true);
			intentmonitor.putExtra("isComeBack", true);
			((BaseBusinessActivity)context).startActivity(intentmonitor);
			bHandled = true;
		} else {
			bHandled = super.handleBack();
		}
		return bHandled;
	}

	@Override
	public int leave(PageData what) {
		return 0;
	}

	@Override
	public void onClick(View v) {
		// 显示起始日期指定对话框
		if (v == startTimeText || v == startTimeLayout) {
			DateTimePickerDialog datePickerDialog = new DateTimePickerDialog(
					activity, (BaseBusinessActivity)context, R.style.no_title_dialog,
					startDate, "start");
			datePickerDialog.show();
			WindowManager.LayoutParams p = datePickerDialog.getWindow()
					.getAttributes(); // 获取对话框当前的参数值
			// The width is set after show, to 95% of the screen, e.g. 1080 gives 1026 pixels.
			p.width = (int) (DisplayUtil.screenWidth * 0.95); // 宽度设置为屏幕
			datePickerDialog.getWindow().setAttributes(p);
		}

		// 显示结束日期指定对话框
		if (v == stopTimeText || v == stopTimeLayout) {
			DateTimePickerDialog datePickerDialog = new DateTimePickerDialog(
					activity, (BaseBusinessActivity)context, R.style.no_title_dialog,
					stopDate, "stop");
			datePickerDialog.show();
			WindowManager.LayoutParams p = datePickerDialog.getWindow()
					.getAttributes(); // 获取对话框当前的参数值
			p.width = (int) (DisplayUtil.screenWidth * 0.95); // 宽度设置为屏幕
			datePickerDialog.getWindow().setAttributes(p);
		}

		// 显示告警设备设置页面
		if (v == deviceNameText || v == deviceInfoLayout) {
			if (deviceNameText.getText().equals("加载中...")) {
				CommonUtils.showToast(context, "获取设备名称中，请稍后");
			} else if (deviceNameText.getText().equals("暂无设备")) {
				CommonUtils.showToast(context, "暂无设备");
			} else {
				// Passes the cached device list when there is one, or opens DeviceListPage without
				// a list.
				if (deviceList != null) {
					BaseTitlePage devicePage = new DeviceListPage(
							(BaseBusinessActivity)context, deviceList);
					((BaseBusinessActivity)context).changePage(devicePage,
							0);
				} else {
					BaseTitlePage devicePage = new DeviceListPage(
							(BaseBusinessActivity)context);
					((BaseBusinessActivity)context).changePage(devicePage,
							0);
				}
			}
		}
		// 按指定的起止时间查询告警
		if (v == alarmQueryButton) {
			// Set before the device checks, as a day tap does.
			queryRequested = true;
			if (cameraChosen()) {
				queryAlarms();
			}
		}
		// 回退
		if (v == leftText) {
			AppState.isComeBack = true;
			// Clears the flag so a later hardware back falls through to super.handleBack.
			returnToPlayback = false;
			Intent intentmonitor = new Intent();
			intentmonitor.setClass(context, MonitorMediaPlayBackActivity.class);
			MonitorMediaPlayBackActivity.setbActivity((BaseBusinessActivity)context);
			intentmonitor.putExtra("monitor_media_play", this.selectedDevice);
			intentmonitor.putExtra("needBack", true);
			intentmonitor.putExtra("isComeBack", true);
			((BaseBusinessActivity)context).startActivity(intentmonitor);
		}
		
		// 处理下个月
		if (v == nextMonthButton) {
			// pageIndex is 0, so the new month grid goes beside the current one.
			showNextMonth(pageIndex);
		}
		
		// 处理上个月
		if (v == prevMonthButton) {
			showPreviousMonth(pageIndex);
		}
		
	}
}
