/*
 * Lets the user pick devices to add to a group. It loads the user's device list, hides devices
 * already in memberList, and saves memberList plus the checked devices. getState, onRefresh and
 * onLoadMore all request page 1 from getMpListUIAction; onResult stores the list and posts 4,
 * where handleMessage filters it into unaddedList for the adapter. Loading more asks for a larger
 * first page rather than the next page, and lastCount stops paging once the filtered count stops
 * growing. A save result is posted as 106 and closes the page on status 0.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.ui.XListView.XListView;

import java.util.ArrayList;

public final class ListPage extends BaseTitlePage implements ListActionListener,
View.OnClickListener, TaskCallback {
	XListView deviceListView;
	AlarmListRequest mpListRequest;
	GroupUnaddedDeviceAdapter adapter;

	/**
	 * Id-only entries for the ticked boxes, kept up to date by GroupUnaddedDeviceAdapter.
	 * createView replaces it with an empty list, so ticks do not survive a new createView call.
	 */
	ArrayList checkedList;
	ArrayList mpList;
	ArrayList unaddedList;
	/**
	 * Grows with each load more and is kept by onRefresh, so after one load more a refresh also
	 * asks for 20.
	 */
	int pageSize = 10;
	/**
	 * Filtered count after the last list result. A value of -1 means there is none yet, so the
	 * first result never matches it.
	 */
	int lastCount = -1;
	CustomProgressDialog progressDialog;

	/**
	 * Group members passed in by GroupManagePage. It must be set before the first list result,
	 * because case 4 reads it.
	 */
	ArrayList memberList;
	String groupName;
	String groupId;
	StoreGroupAndMpResult storeResult;

	public ListPage(BaseBusinessActivity activity) {
		super(activity);
	}

	private void setGroupInfo(String groupId, String groupName,
			ArrayList memberList) {
		this.groupId = groupId;
		this.groupName = groupName;
		this.memberList = memberList;
	}

	private void resetList() {
		deviceListView.stopRefresh();

		deviceListView.stopLoadMore();
	}

	@Override
	public final int getState(PageData state) {
		mpListRequest = new AlarmListRequest();
		mpListRequest.pageCount = pageSize;
		mpListRequest.pageNum = 1;

		((BaseBusinessActivity) activity).getMpListUIAction.execute(
				mpListRequest, this);
		return super.getState(state);
	}

	@Override
	public final View createView(Activity activity, int showStyle) {

		checkedList = new ArrayList();
		if (contentView == null) {
			contentView = LayoutInflater.from(this.activity).inflate(
					R.layout.manage_group_device_page, null);
			initViews();
		}
		return contentView;
	}

	@Override
	public final View createView(Object activity, int showStyle) {

		return createView((Activity) activity, showStyle);
	}

	@Override
	public final void onStart2() {
		CommonUtils.sendProgressMessage(activity, true);
	}

	@Override
	public final void handleMessage(int what, Bundle data) {
		super.handleMessage(what, data);
		switch (what) {
		case 4:
			unaddedList = new ArrayList();
			// keep only the devices that are not yet members of the group
			for (int i = 0; i < mpList.size(); i++) {
				boolean isExist = false;
				for (int j = 0; j < memberList.size(); j++) {
					if (((VideoInfo) mpList.get(i)).mpId.equals(((VideoInfo) memberList
							.get(j)).mpId)) {
						isExist = true;
						break;
					}
				}
				if (!isExist){
					unaddedList.add(mpList.get(i));
				}
				
			}
			deviceListView.stopRefresh();

			deviceListView.stopLoadMore();
			// Pull-to-load is turned off when the server returns no devices at all. It is also
			// turned off when the filtered count equals the previous one, for example 7 before and
			// 7 after a load more.
			if (mpList.size() == 0) {
				deviceListView.setPullLoadEnable(false);
			}
			adapter.notifyDataSetChanged();
			if (lastCount == unaddedList.size()) {
				deviceListView.setPullLoadEnable(false);
			} else {
				lastCount = unaddedList.size();
			}
			break;
		// Posted by onFail.
		case 108:
			resetList();
			break;
		case 42:
			if (data.getBoolean("progress")) {
				if (progressDialog == null) {
					progressDialog = CustomProgressDialog.show(this.context);
				}
				progressDialog.show();
			} else {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
			break;
		case 106:
			// storeResult is set in onResult just before 106 is posted. Status 0 returns to the
			// previous page; any other status shows a toast and the page stays.
			if (storeResult.status == 0) {
				((BaseBusinessActivity) activity).onBackPressed();
			} else {
				CommonUtils.showToast(activity, "导入设备失败");
			}
			break;
		}
	}

	@Override
	public final void onFail(int code, String msg) {
		CommonUtils.sendProgressMessage(activity, false);
		// The list leaves its refreshing or loading state on the main thread, in case 108.
		((BaseBusinessActivity) activity).updateUIHandler.sendEmptyMessage(108);
	}

	@Override
	public final void onResult(Object result) {
		CommonUtils.sendProgressMessage(activity, false);
		if (result != null) {
			if (result instanceof DeviceListResponse) {
				mpList = (ArrayList) ((DeviceListResponse) result).userMpList;
				if (mpList == null) {
					mpList = new ArrayList();
				}
				Message message = Message
						.obtain();
				message.what = 4;
				((BaseBusinessActivity) activity).updateUIHandler
						.sendMessage(message);
			}
			if (result instanceof StoreGroupAndMpResult) {
				storeResult = (StoreGroupAndMpResult) result;
				((BaseBusinessActivity) activity).updateUIHandler
						.sendEmptyMessage(106);
			}
		}

	}

	@Override
	public final void onProgress(Object process, int type) {
		CommonUtils.sendProgressMessage(activity, false);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		centerText.setText("导入设备");
		rightText.setVisibility(View.VISIBLE);
		rightText.setText("确定");

		leftText.setOnClickListener(this);
		deviceListView = (XListView) contentView
				.findViewById(R.id.manage_group_device_lv);
		deviceListView.setPullLoadEnable(true);
		deviceListView.resetState();
		adapter = new GroupUnaddedDeviceAdapter(this, activity);
		deviceListView.setAdapter(adapter);
		deviceListView.setXListViewListener(this);
		rightText.setOnClickListener(this);
	}

	@Override
	public final void onRefresh() {
		deviceListView.setPullLoadEnable(true);
		// Clears lastCount and turns paging back on, because a refresh starts the count over.
		lastCount = -1;
		mpListRequest = new AlarmListRequest();
		mpListRequest.pageCount = pageSize;
		mpListRequest.pageNum = 1;

		((BaseBusinessActivity) activity).getMpListUIAction.execute(
				mpListRequest, this);
	}

	@Override
	public final void onLoadMore() {
		mpListRequest = new AlarmListRequest();
		// Fetches again from page 1 with 10 more rows than are held now. For example, 10 held rows
		// give a pageCount of 20, and case 4 filters the whole list again.
		pageSize = mpList.size() + 10;
		mpListRequest.pageCount = pageSize;
		mpListRequest.pageNum = 1;

		((BaseBusinessActivity) activity).getMpListUIAction.execute(
				mpListRequest, this);
	}

	@Override
	public final int leave(PageData gonext) {
		return super.leave(gonext);
	}

	@Override
	public final void onClick(View v) {
		if (v == leftText) {
			((BaseBusinessActivity) activity).onBackPressed();
		}
		if (v == rightText) {
			// The checked devices are added to a copy of memberList, which is shared with the
			// caller. The whole list is then sent as the group's content.
			ArrayList items = new ArrayList(memberList);
			items.addAll(checkedList);
			// The record carries the group id in title and the group name in url, the same layout
			// RemoveGroupDeviceConfirmListener uses.
			SerializableRecord record = new SerializableRecord();
			record.title = this.groupId;
			record.url = this.groupName;
			record.items = items;
			((BaseBusinessActivity) activity).storeGroupAndMpUIAction.requestData(
					record, this);
		}
	}

}
