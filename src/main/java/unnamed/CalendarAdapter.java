package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.R;

import java.util.Calendar;

/**
 * One month of the alarm query calendar (layout calendar_item per cell): six weeks of seven days
 * from Sunday, the month's days at getStartIndex()..getEndIndex() and blank cells around them. The
 * month shown is today's month moved by monthOffset months and baseOffset years; today is circled.
 */
public final class CalendarAdapter extends BaseAdapter {
	private final Context context;
	private final int showYear;
	private final int showMonth;
	private final int startIndex;
	private final int dayCount;
	private final int todayIndex;

	public CalendarAdapter(Context context, Resources resources, int monthOffset, int baseOffset, int year, int month, int day) {
		this.context = context;
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(year + baseOffset, month - 1, 1);
		calendar.add(Calendar.MONTH, monthOffset);
		showYear = calendar.get(Calendar.YEAR);
		showMonth = calendar.get(Calendar.MONTH) + 1;
		startIndex = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		todayIndex = (showYear == year && showMonth == month) ? startIndex + day - 1 : -1;
	}

	public String getShowYear() {
		return String.valueOf(showYear);
	}

	public String getShowMonth() {
		return String.valueOf(showMonth);
	}

	public int getStartIndex() {
		return startIndex;
	}

	public int getEndIndex() {
		return startIndex + dayCount - 1;
	}

	/**
	 * The day of the month at a grid position, "" outside the month.
	 */
	public String getDayText(int position) {
		if (position < startIndex || position > getEndIndex())
			return "";
		return String.valueOf(position - startIndex + 1);
	}

	@Override
	public int getCount() {
		return 42;
	}

	@Override
	public Object getItem(int position) {
		return getDayText(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.calendar_item, null);
		((TextView) convertView.findViewById(R.id.tvtext)).setText(getDayText(position));
		convertView.findViewById(R.id.calender_iv_circle).setVisibility(position == todayIndex ? View.VISIBLE : View.INVISIBLE);
		return convertView;
	}
}
