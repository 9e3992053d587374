/*
 * Takes the group list result, stores it on the page, and posts message 102 with the result status
 * to the activity's updateUIHandler, where MobileMonitorPage.handleMessage redraws the popup;
 * start, failure and progress events are ignored.
 */
package unnamed;

import android.os.Bundle;
import android.os.Message;

import java.util.ArrayList;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * 获取分组列表的回调类
 *
 */
final class GroupListCallback implements TaskCallback {
	/**
	 * 分组依附的页面最外类实例
	 */
	final MobileMonitorPage page;

	GroupListCallback(MobileMonitorPage page) {
		this.page = page;
	}

	@Override
	public void onStart2() {
		//不执行任何操作
	}

	@Override
	public void onFail(int id, String message) {
		//不执行任何操作
	}

	@Override
	public void onResult(Object obj) {
		//更新主界面中的分组菜单
		if (obj instanceof GroupListResult) {
			GroupListResult result = (GroupListResult) obj;
			// The list is stored before the message is posted, so the adapter reads the new list
			// when case 102 runs.
			page.groupList = (ArrayList) result.groupList;
			Message localMessage = Message.obtain();
			localMessage.what = 102;
			Bundle bundle = new Bundle();
			bundle.putInt("key", result.status);
			localMessage.setData(bundle);
			((BaseBusinessActivity)page.context).updateUIHandler.sendMessage(localMessage);
		}
	}
	
	@Override
	public void onProgress(Object arg0, int arg1) {
		//不执行任何操作
	}
	
}
