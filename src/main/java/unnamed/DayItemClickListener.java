package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

import java.text.ParseException;

/**
 * Tapping a day queries that whole day's alarms for the selected device.
 */
final class DayItemClickListener implements AdapterView.OnItemClickListener {
	final QueryAlarmPage page;

	DayItemClickListener(QueryAlarmPage _this) {
		this.page = _this;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view,
			int position, long id) {
		page.calendarAdapter.getStartIndex();
		page.calendarAdapter.getEndIndex();
		String dayString = page.calendarAdapter.getDayText(position);
		// Only the part before the first "." is used as the day number.
		String day = dayString.split("\\.")[0];
		String currentYear = page.calendarAdapter.getShowYear();
		String currentMonth = page.calendarAdapter.getShowMonth();
		// Set before the device checks, so an early return below leaves it set.
		page.queryRequested = true;

		// 未指定设备时，需先确认设备名称已加载
		if (page.devicePosition == null
				|| !StringUtils.isNotEmpty(page.devicePosition)) {
			if (page.deviceNameText.getText().equals("加载中...")) {
				CommonUtils.showToast(page.context, "请先选择设备名称！");
				return;
			} else if (page.deviceNameText.getText().equals("暂无设备")) {
				CommonUtils.showToast(page.context, "暂无设备");
				return;
			}
		}

		try {
			
			// The query covers the whole day, from 00:00 to 23:59. If parsing fails, the previous
			// dates stay.
			page.startDate = page.dateTimeFormat.parse(currentYear + "-"
					+ currentMonth + "-" + day + " 00:00");
			page.stopDate = page.dateTimeFormat.parse(currentYear + "-"
					+ currentMonth + "-" + day + " 23:59");
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		// 起始时间必须小于结束时间
		if (page.startDate.before(page.stopDate)) {
			// 使用当前选中的设备
			VideoInfo device = (VideoInfo) page.deviceNameText.getTag();
			AlarmListParam alarmListParam = new AlarmListParam();
			alarmListParam.endTime = page.dateTimeFormat.format(page.stopDate);
			alarmListParam.mpId = device.mpId;
			alarmListParam.startTime = page.dateTimeFormat.format(page.startDate);
			// Asks for the first page of 7 alarms; the result arrives as message 18.
			alarmListParam.pageCount = 7;
			alarmListParam.pageNum = 1;
			((BaseBusinessActivity)page.context).getAlarmListUIAction.getAlarmList(alarmListParam, page);
		} else {
			CommonUtils.showToast(page.context, "起始时间 必须小于 结束时间！");
		}
	}
}
