/*
 * Applies results that MainPage posts from its network callbacks: message 44 acts on the stored
 * city list, and message 112 fills the usage panel from the bundled FlowUsageInfo. It reads and
 * writes MainPage fields directly, so those fields must be set before the message is posted; other
 * codes are ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.TracfficMonitoringActivity;

final class MainPageHandler extends Handler {
	final MainPage page;

	MainPageHandler(MainPage mp) {
		page = mp;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 44:
			// Status 0 means success; any other status only shows a failure toast. A list with
			// exactly one city skips the chooser and opens monitoring directly.
			if (page.cityListResult.status == 0) {
				page.trafficLoggingIn = false;
			// a single city opens the monitoring screen directly
			if (page.cityList.size() == 1) {
				ProgramInfo item = (ProgramInfo) page.cityList
						.get(0);
				AppPrefs.getInstance(page.context).setChannel(item.channel);
				AppPrefs.getInstance(page.context).setStartTime(item.startTime);
				// The end time is cut at its last question mark, so "a?b?c" becomes "a?b"; with
				// none, lastIndexOf returns -1 and the value is kept whole.
				int query = item.endTime.lastIndexOf("?");
				AppPrefs.getInstance(page.context).setEndTime(query >= 0 ? item.endTime.substring(
						0, query) : item.endTime);

				Intent intent = new Intent();
				intent.putExtra("cityname", item.programName);
				intent.setClass(page.context,
						TracfficMonitoringActivity.class);
				((BaseBusinessActivity) page.context)
						.startActivity(intent);
			} else {
				CityListPage city = new CityListPage(((BaseBusinessActivity) page.context));
            	city.setItems(page.cityList);
				((BaseBusinessActivity) page.context).changePage(city,
						0);
			}
			} else {
				CommonUtils.showToast(page.context, "获取城市列表失败");

			}
			break;
		case 112:
		{
			Bundle bundle = msg.getData();
    		int key = bundle.getInt("key");
    		// Key 0 is success; otherwise the reply's message text is shown.
    		if(key == 0) {
    			FlowUsageInfo result = (FlowUsageInfo) bundle.getSerializable("date");
    			page.flow3gText.setText("剩余"+result.remaining3gFlowText);
    				// Percent used: 300 of 1200 gives 300*100.0/1200 = 25.0, truncated to 25.
    				page.flow3gProgress.setProgress((int)(result.used3gFlow*100.0/result.total3gFlow));
    				
    			// A null directional total hides the second row; otherwise the row is shown and
    			// filled the same way.
    			if (result.directionalTotalFlowText == null) {
    				page.lowerFlowLayout.setVisibility(View.GONE);
    			} else{
    				page.lowerFlowLayout.setVisibility(View.VISIBLE);
	    			page.flow4gText.setText("剩余"+result.directionalRemainingFlowText);
	    			page.flow4gProgress.setProgress((int)(result.directionalUsedFlow*100.0/result.directionalTotalFlow));
    			}
    		}else 
        	CommonUtils.showToast(page.context, bundle.getString("message"));
		}
			break;
		default:
			break;
		}
	}
}
