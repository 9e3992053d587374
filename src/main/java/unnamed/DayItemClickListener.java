/*
 * Turns a tap on a calendar day cell into an alarm query for that whole day. It takes the day
 * number from the cell text and the shown year and month from the adapter, sets the page's start
 * and stop dates to 00:00 and 23:59 of that day, and then asks the page to query.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.text.ParseException;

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
		// Keeps the text before the first dot, so a cell text such as "5.x" gives "5"; a text
		// without a dot is used whole.
		String day = dayString.split("\\.")[0];
		String currentYear = page.calendarAdapter.getShowYear();
		String currentMonth = page.calendarAdapter.getShowMonth();
		// Set before the camera check, as the query button does; handleMessage case 18 opens the
		// result page only while this is true.
		page.queryRequested = true;

		// 未指定设备时，需先确认设备名称已加载
		if (!page.cameraChosen()) {
			return;
		}

		try {
			
			page.startDate = page.dateTimeFormat.parse(currentYear + "-"
					+ currentMonth + "-" + day + " 00:00");
			page.stopDate = page.dateTimeFormat.parse(currentYear + "-"
					+ currentMonth + "-" + day + " 23:59");
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		page.queryAlarms();
	}
}
