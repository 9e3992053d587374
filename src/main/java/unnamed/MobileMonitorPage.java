/*
 * Shows the user's device list in a pull-to-refresh list, loaded 15 devices per page, and a title
 * popup for choosing a device group. Requests start from createView, getState, onRefresh,
 * onLoadMore and the click handlers, with the page itself as the TaskCallback. onResult and onFail
 * only store data and post numbered messages to the activity's updateUIHandler, and the views are
 * updated when those messages reach handleMessage. groupId ("-1" for all devices) picks between
 * the paged all-devices request and the per-group request, while pageIndex, lastLoadedCount and
 * refreshing carry paging state from each request to its result.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.ui.XListView.XListView;

import java.util.ArrayList;

public final class MobileMonitorPage extends BaseTitlePage implements ListActionListener, View.OnClickListener, TaskCallback {
	private TextView changeViewButton;
	XListView listView;
	ListView groupListView;
	MonitoringListAdapter deviceAdapter;
	/**
	 * Static, so every instance of this page shares the display mode; initViews reloads it from
	 * AppPrefs and the toggle in onClick writes it back.
	 */
	static boolean listMode = true;
	/**
	 * Holds the last paged request; onResult reads its pageNum to decide whether the response
	 * replaces deviceList or is appended to it.
	 */
	AlarmListRequest listRequest;
	CustomProgressDialog progressDialog;
	/**
	 * 设备检查任务
	 */
	ItemCheckTask deviceLoader;
	ArrayList pendingDevices = new ArrayList();
	int pendingCount;
	/**
	 * 是否调用设备检测接口
	 */
	boolean refreshing = false;
	public UdpSendAction udpSendAction;
	PopupWindow groupPopup;
	private ListView groupPopupList;
	TextView allDeviceText;
	private TextView groupPopupTitle;
	MonitorGroupPopupAdapter groupAdapter;
	/**
	 * The group adapter's getView overwrites this with each group it binds, so it holds the last
	 * group drawn, not a choice made by the user.
	 */
	DeviceGroup selectedDevice;
	/**
	 * Set by GroupListCallback and null until the first group response arrives; the adapter treats
	 * null as an empty list.
	 */
	ArrayList groupList;
	/**
	 * 接口返回的设备数据列表
	 */
	ArrayList deviceList = new ArrayList();
	/**
	 * 当前选中的分组id，"-1"表示所有设备
	 */
	String groupId = "-1";
	private LinearLayout titleCenterLayout;
	/** 上次加载后的设备列表个数 */
	private int lastLoadedCount = -1;
	/** 记录设备列表的页码，用于加载更多功能 */
	private int pageIndex = 1;
	
	
	public MobileMonitorPage(BaseBusinessActivity context) {
		super(context);
	}
	
	/**
	 * Ends both the pull-down and the load-more indicator, so the list stops spinning whichever
	 * gesture started the request.
	 */
	private void stopListLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
	}
	
	/**
	 * 初始化分组弹出框
	 */
	private void initGroupPopup() {
		View containView = LayoutInflater.from(context).inflate(R.layout.title_group_pop, null);
		View headerView = LayoutInflater.from(context).inflate(R.layout.title_pop_textview, null);
		groupPopupTitle = (TextView) headerView.findViewById(R.id.title_group_pop_tv);
		groupPopupTitle.setOnClickListener(this);
		allDeviceText = (TextView) containView.findViewById(R.id.all_device_txt);
		allDeviceText.setOnClickListener(this);
		groupAdapter = new MonitorGroupPopupAdapter(this, context);
		groupPopupList = (ListView) containView.findViewById(R.id.title_group_pop_lv);
		// The header layout is added as a footer, so the title entry that opens the edit-group
		// page sits below the group rows.
		groupPopupList.addFooterView(headerView);
		groupPopupList.setAdapter(groupAdapter);
		groupPopup = new PopupWindow(containView, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		// A background drawable is set together with outside-touchable so that a touch outside the
		// popup can dismiss it.
		groupPopup.setBackgroundDrawable(((BaseBusinessActivity)context).changeTheme.getDrawable(R.color.common_transparent));
		// Integer arithmetic gives three fifths of screenMinSize, e.g. 1080 * 3 / 5 = 648.
		groupPopup.setWidth(DisplayUtil.screenMinSize * 3/5);
		groupPopup.setOutsideTouchable(true);
		groupPopup.setFocusable(true);
	}
	
	/**
	 * 显示分组弹出框
	 */
	private void showGroupPopup() {
		// The anchor is looked up in initViews, so this only works after createView has run.
		groupPopup.showAsDropDown(titleCenterLayout);
	}

	/**
	 * 从网络获取分组列表
	 */
	private void requestGroupList() {
		((BaseBusinessActivity)context).getGroupListUIAction.request(new GroupListCallback(this));
	}

	@Override
	public final int getState(PageData state) {
		// lastLoadedCount is reset so that the first list result after the page comes back cannot
		// match the old count and hide the footer. The device list is reloaded only when AppPrefs
		// holds the refresh flag, which ModifyDeviceNamePage sets after a rename; the group list
		// is requested every time.
		lastLoadedCount = -1;
		listView.setPullLoadEnable(true);
		LogUtil.log("test", "getNeedRefreshDevice" + "--------" + AppPrefs.getInstance(context).getNeedRefreshDevice());
		if (AppPrefs.getInstance(context).getNeedRefreshDevice()) {
			LogUtil.log("test", "进入");
			// With all devices selected, paging restarts at page 1 and refreshing is set so the
			// next result runs a batch check; with a group selected, that group's whole list is
			// requested.
			if (groupId .equals( "-1")) {
				LogUtil.log("test", "进入刷新");
				listView.setPullLoadEnable(true);
				AppPrefs.getInstance(context).setNeedRefreshDevice(false);
				refreshing = true;
				listRequest = new AlarmListRequest();
				// 每页获取15条
				listRequest.pageCount = 15;
				listRequest.pageNum = 1;
				pageIndex = 1;
				((BaseBusinessActivity)context).getMpListUIAction.execute(listRequest, this);
			} else {
				LogUtil.log("test", "进入group");
				((BaseBusinessActivity)context).getMpListByGroupIdUIAction.execute(groupId, this);
			}
		}
		((BaseBusinessActivity)context).getGroupListUIAction.request(new GroupListCallback(this));
		return 0;
		
	}

	@Override
	public final View createView(Activity activity, int containerId) {
		// The views and the first request are built only once; later calls return the cached
		// rootView and load nothing.
		if (rootView == null) {
			rootView = LayoutInflater.from(context).inflate(
					R.layout.mobile_monitoring_page, null);
			// The adapter must exist before initViews, which attaches it to both list views.
			deviceAdapter = new MonitoringListAdapter(context);
			initViews();
			initGroupPopup();
			AppState.refreshDeviceList = true;
			AppState.refreshVideoList=false;
			refreshing = true;
			listRequest = new AlarmListRequest();
			// deviceLoader is created only here, and case 4 of handleMessage depends on it.
			deviceLoader = new ItemCheckTask((BaseBusinessActivity)context);
			// 每页获取15条
			listRequest.pageCount = 15;
			listRequest.pageNum = 1;
			pageIndex = 1;
			((BaseBusinessActivity)context).getMpListUIAction.execute(listRequest, this);
			
		}
		return rootView;
	}
	
	@Override
	public final View createView(Object obj, int containerId) {
		return createView((Activity) obj, containerId);
	}

	@Override
	public final void onStart2() {
		CommonUtils.sendProgressMessage(context, true);
	}

	@Override
	public final void handleMessage(int command, Bundle param) {
		// The message numbers come from the posts in onResult, onFail and GroupListCallback.
		switch (command) {
		// 刷新设备列表
		case 4:
			stopListLoading();
			// Each reload and each load-more sets refreshing, so the batch check runs once per
			// such result; clearing the flag keeps a repeated message 4 from running it again.
			if (refreshing) {
				deviceLoader.startBatchCheck(deviceList, ServerConfig.username, this);
				refreshing = false;
			}
			listView.setVisibility(View.VISIBLE);
			groupListView.setVisibility(View.GONE);
			
			deviceAdapter.setBigImageMode(listMode);
			deviceAdapter.setItems(deviceList);
			deviceAdapter.notifyDataSetChanged();

			LogUtil.log("zzh", "loadMore  " + lastLoadedCount);

			// When a load-more adds nothing, the size equals the last recorded count and the
			// footer is hidden. For example, 30 items followed by 30 again hides it, while 30
			// followed by 45 only records 45.
			if (deviceList.size() == lastLoadedCount) {
				listView.hideFooter();
			} else {
				lastLoadedCount = deviceList.size();
			}
			break;
		case 42:
			if (param.getBoolean("progress")) {
				// The dialog is created on first use and dropped on hide, so each show after a
				// hide builds a new one.
				if (progressDialog == null) {
					progressDialog = CustomProgressDialog
							.getInstance(dialogMessage);
				}
				progressDialog.show();
			} else if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog = null;
			}
			break;

		case 50:
			stopListLoading();
			CommonUtils.showToast(context,param.getString("message"));
			break;

		case 62:
			if (param.getInt("key") == 1) {
				LogUtil.log("hss", "数据库添加成功");
			} else {
				LogUtil.log("hss", "数据库添加失败");
			}
			break;

		case 102:
			// Key 0 means success. groupAdapter reads page.groupList directly, so a notify is
			// enough; a null list counts as empty.
			if (param.getInt("key")==0) {
				//更新界面分组列表
				groupAdapter.notifyDataSetChanged();
			} else {
				CommonUtils.showToast(context,"获取分组失败");
			}
			break;
			
			
		// Answer to a per-group request; onResult has already replaced deviceList, and the group
		// adapter is also redrawn so the popup colours the chosen group.
		case 103:
			if (param.getInt("key") == 0) {
				stopListLoading();
				deviceAdapter.setBigImageMode(listMode);
				deviceAdapter.setItems(deviceList);
				deviceAdapter.notifyDataSetChanged();
				groupAdapter.notifyDataSetChanged();
			} else {
				stopListLoading();
				CommonUtils.showToast(context,"获取设备失败");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public final void onFail(int id, String message) {
		// The message is passed on as message 50, so stopping the list and showing the toast
		// happen in handleMessage.
		CommonUtils.sendProgressMessage(context, false);
		Message localMessage = Message.obtain();
		localMessage.what = 50;
		Bundle localBundle = new Bundle();
		localBundle.putString("message", message);
		localMessage.setData(localBundle);
		((BaseBusinessActivity)context).updateUIHandler.sendMessage(localMessage);
	}
	
	@Override
	public final void onResult(Object obj) {
		CommonUtils.sendProgressMessage(context, false);
		if (obj != null) {
			//对讲设备列表
			if (obj instanceof DeviceListResponse) {
				DeviceListResponse vbean = (DeviceListResponse) obj;
				if (deviceList == null){
					deviceList = new ArrayList();
				}
				//累加页数
				pageIndex = listRequest.pageNum;
				// Page 1 replaces the whole list with the response list and later pages append to
				// it; for example, pages 1 and 2 of 15 give 30 items.
				if (pageIndex == 1){
					//pageIndex==1说明是刷新
					deviceList = (ArrayList) vbean.userMpList;
					
				} else if (vbean.userMpList != null) {
					deviceList.addAll(vbean.userMpList);
				}
				
				// Covers a page-1 response whose list was null, so that case 4 always passes a
				// list to the adapter.
				if(deviceList == null){
					deviceList = new ArrayList();
				}
				
				Message localMessage = Message.obtain();
				localMessage.what = 4;
				((BaseBusinessActivity)context).updateUIHandler.sendMessage(localMessage);
			} else if (obj instanceof IndexRecord) {
				//设备列表中添加设备
				IndexRecord record = (IndexRecord) obj;
				Bundle params = new Bundle();
				params.putInt("key", record.offset);
				Message localMessage = Message.obtain();
				localMessage.what = 62;
				localMessage.setData(params);
				((BaseBusinessActivity)context).updateUIHandler.sendMessage(localMessage);
			} else if (obj instanceof MpListByGroupResult) {
				//分组返回对讲列表
				if (deviceList == null){
					deviceList = new ArrayList();
				}else{
					// The old list is emptied and then replaced by the group's list from the
					// response.
					deviceList.clear();
				}
				MpListByGroupResult result = (MpListByGroupResult) obj;
				deviceList = (ArrayList) result.mpList;
				Bundle params = new Bundle();
				params.putInt("key", result.status);
				Message localMessage = Message.obtain();
				localMessage.what = 103;
				localMessage.setData(params);
				((BaseBusinessActivity)context).updateUIHandler.sendMessage(localMessage);
			}
		}
	}
	
	@Override
	public final void onProgress(Object obj, int percent) {
		// Progress events send the same progress message with false that onResult and onFail send.
		CommonUtils.sendProgressMessage(context, false);
	}

	@Override
	public final void initViews() {
		super.initViews();
		leftText.setOnClickListener(this);
		centerText.setText(((BaseBusinessActivity)context).changeTheme.getString(((BaseBusinessActivity)context).changeTheme.getResId("main_title_name", "string")));
		rightText.setOnClickListener(this);
		// Views are found by theme resource names through changeTheme, so the ids follow the
		// active theme.
		listView = (XListView) rootView.findViewById(((BaseBusinessActivity)context).changeTheme.getResId("mobile_monitoring_lsitview", "id"));
		listView.setPullLoadEnable(true);
		listView.setXListViewListener(this);
		listView.hideFooter();
		listView.setAdapter(deviceAdapter);
		groupListView = (ListView) rootView
				.findViewById(((BaseBusinessActivity)context).changeTheme.getResId(
						"mobile_monitoring_group_lsitview", "id"));
		// The group list view shares deviceAdapter with the main list and starts hidden; case 4
		// keeps it hidden.
		groupListView.setAdapter(deviceAdapter);
		groupListView.setVisibility(View.GONE);
		changeViewButton = (TextView) rootView.findViewById(R.id.mobile_monitore_change_view);
		changeViewButton.setOnClickListener(this);
		centerText.setOnClickListener(this);
		titleCenterLayout = (LinearLayout) rootView.findViewById(R.id.common_title_center_txt_layout);
		listMode = AppPrefs.getInstance(context).getListMode();
		if (listMode) {
			changeViewButton.setBackgroundResource(R.drawable.btn_list_bg);
		} else {
			changeViewButton.setBackgroundResource(R.drawable.btn_picture_bg);
		}
	}

	@Override
	public final void onRefresh() {
		// For all devices, paging restarts at page 1; for a group, that group's list is reloaded
		// as one request with no page number.
		if (groupId.equals("-1")) {
			lastLoadedCount = -1;
			listView.setPullLoadEnable(true);
			refreshing = true;
			listRequest = new AlarmListRequest();
			// 每页获取15条
			listRequest.pageCount = 15;
			listRequest.pageNum = 1;
			pageIndex = 1;
			((BaseBusinessActivity)context).getMpListUIAction.execute(listRequest, this);
		} else {
			lastLoadedCount = -1;
			listView.setPullLoadEnable(true);
			refreshing = true;
			((BaseBusinessActivity)context).getMpListByGroupIdUIAction.execute(groupId, this);
		}
	}

	@Override
	public final void onLoadMore() {
		// Only the all-devices list is paged, so load-more does nothing while a group is selected.
		if (groupId.equals( "-1")) {
			refreshing = true;
			listRequest = new AlarmListRequest();
			// 加载更多时每次获取15条, the list's page size, so page pageIndex+1 follows on from it
			listRequest.pageCount = 15;
			// pageIndex advances when the page arrives (onResult), so a failed load-more asks for
			// the same page again.
			listRequest.pageNum = pageIndex+1;
			((BaseBusinessActivity)context).getMpListUIAction.execute(listRequest, this);
		}
	}

	@Override
	public final int leave(PageData state) {
		return 0;
	}
	@Override
	public final void onClick(View view) {
		// Taps are routed by comparing the tapped view against each stored view.
		if (view == rightText) {
			// Opening the add-device page needs the stored permission string to equal "0"; any
			// other value shows a toast.
			if (AppPrefs.getInstance(context).getPermission().equals("0")) {
				AddDevicePage addDevicePage = new AddDevicePage((BaseBusinessActivity)context);
				((BaseBusinessActivity)context).changePage(addDevicePage, 0);
			} else {
				CommonUtils.showToast(context,"您没有权限操作哦");
			}
		} else if (view == leftText) {
			((BaseBusinessActivity)context).onBackPressed();
		} else if (view == centerText) {
			showGroupPopup();
		} else if (view == changeViewButton) {
			// The toggle flips listMode, saves it, and reattaches the adapter so the rows are
			// rebuilt in the new mode.
			if (listMode) {
				listMode = false;
				changeViewButton.setBackgroundResource(R.drawable.btn_picture_bg);
			} else {
				listMode = true;
				changeViewButton.setBackgroundResource(R.drawable.btn_list_bg);
			}
			AppPrefs.getInstance(context).setListMode(listMode);
			deviceAdapter.setBigImageMode(listMode);
			deviceAdapter.setItems(deviceList);
			listView.setAdapter(deviceAdapter);
			deviceAdapter.notifyDataSetChanged();

		} else if (view == groupPopupTitle) {
			if (groupPopup.isShowing()) {
				groupPopup.dismiss();
			}
			EditGroupPage editGroupPage = new EditGroupPage((BaseBusinessActivity)context);
			((BaseBusinessActivity)context).changePage(editGroupPage, 0);
		} else if (view == allDeviceText) {
			// 查询所有设备。
			if (groupPopup != null && groupPopup.isShowing()) {
				groupPopup.dismiss();
			}
			// Choosing all devices sets groupId back to "-1", redraws the group adapter so no
			// group stays blue, marks the all-devices entry blue and restarts paging at page 1.
			centerText.setText("我的翼眼");
			groupId = "-1";
			groupAdapter.notifyDataSetChanged();
			allDeviceText.setTextColor(Color.rgb(34, 126, 224));
			listView.setPullLoadEnable(true);
			lastLoadedCount = -1;
			listRequest = new AlarmListRequest();
			// 每页获取15条
			listRequest.pageCount = 15;
			listRequest.pageNum = 1;
			pageIndex = 1;
			((BaseBusinessActivity)context).getMpListUIAction.execute(listRequest, this);
			
		}
	}

}
