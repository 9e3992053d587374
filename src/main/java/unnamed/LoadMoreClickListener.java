/*
 * Handles a click on AlarmManagePage's footer. It resets the footer text and sends the page's
 * first-page request of 10 alarms again, and the page receives the result in onResult.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class LoadMoreClickListener implements View.OnClickListener {
	final AlarmManagePage page;

	LoadMoreClickListener(AlarmManagePage alarmManagePage) {
		page = alarmManagePage;
	}

	@Override
	public final void onClick(View v) {
		page.loadMoreView.setText(((BaseBusinessActivity) page.activity).changeTheme.getResourceId("load_more", "string"));
		page.alarmRequest = new AlarmInListParam();
		page.alarmRequest.pageCount = 10;
		page.alarmRequest.pageNum = 1;
		((BaseBusinessActivity) page.activity).getAlarmInListUIAction.execute(
				page.alarmRequest, page);
	}
}
