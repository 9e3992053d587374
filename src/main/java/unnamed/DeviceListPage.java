/*
 * Shows a pull-to-refresh list of devices fetched through the activity's list action and lets the
 * user pick one. Each request asks for page 1, with 10 entries on refresh and the current count
 * plus 10 on load-more, so every response replaces the whole list. onResult stores the list and
 * onFail puts the error text in a message; both post to the activity's UI handler as message 4 or
 * 50, and handleMessage updates the list on that handler's thread. lastItemCount holds the size
 * from the previous load, so a load that brings no new rows turns load-more off.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.ui.XListView.XListView;

import java.util.ArrayList;

public final class DeviceListPage extends BaseTitlePage implements ListActionListener, View.OnClickListener, AdapterView.OnItemClickListener, TaskCallback {
	XListView listView;
	DeviceListPageAdapter adapter;
	/**
	 * Latest device list. It is null until a result arrives, unless the second constructor
	 * supplies one, and initViews uses that to decide whether to fetch.
	 */
	ArrayList items;
	/**
	 * Size of the list after the previous load, or -1 when nothing has been counted since the last
	 * refresh or construction.
	 */
	private int lastItemCount;

	/**
	 * Stops both pull indicators without changing whether load-more is enabled; used on the
	 * failure path.
	 */
	private void resetPullState() {
		this.listView.stopRefresh();
		this.listView.stopLoadMore();
		return;
	}

	@Override
	public final void onRefresh() {
		// Re-enables load-more, which an earlier load with no new rows may have turned off.
		this.listView.setPullLoadEnable(true);
		this.listView.resetState();
		// A refresh starts counting again, so its first page is never read as "nothing more".
		this.lastItemCount = -1;
		AlarmListRequest listRequest = new AlarmListRequest();
		listRequest.pageCount = 10;
		listRequest.pageNum = 1;
		((BaseBusinessActivity)this.context).getMpListUIAction.execute(listRequest, this);
		return;
	}

	@Override
	public final void onLoadMore() {
		// Reloads the first page with ten more entries than are shown now
		AlarmListRequest listRequest = new AlarmListRequest();
		// Example: with 10 devices shown, this requests page 1 with 20 entries.
		listRequest.pageCount = this.items.size() + 10;
		listRequest.pageNum = 1;
		((BaseBusinessActivity)this.context).getMpListUIAction.execute(listRequest, this);
		return;
	}

	@Override
	public final int getState(PageData args) {
		return 0;
	}

	@Override
	public final View createView(Activity activity, int index) {
		// The layout and adapter are built once; later calls return the same root, so initViews
		// runs only on the first creation.
		if(this.rootView == null) {
			this.rootView = LayoutInflater.from(this.context).inflate(R.layout.device_list_page, null);
			this.adapter = new DeviceListPageAdapter(this.context);
			this.initViews();
		}

		return this.rootView;
	}

	@Override
	public final View createView(Object activity, int index) {
		return this.createView(((Activity)activity), index);
	}

	@Override
	public final int leave(PageData args) {
		return 0;
	}

	@Override
	public final void onStart2() {
	}

	@Override
	public final void handleMessage(int what, Bundle data) {
		switch(what) {
			case 4: {
				this.listView.stopRefresh();
				this.listView.stopLoadMore();
				// With no stored list, the indicators stop but the adapter keeps what it had.
				if(this.items == null) {
					break;
				}

				this.adapter.setDevices(this.items);
				this.adapter.notifyDataSetChanged();
				// An unchanged count means there is nothing more to load
				if(this.items.size() == this.lastItemCount) {
					this.listView.setPullLoadEnable(false);
					this.listView.hideFooter();
					break;
				}

				// Example: a refresh yielding 10 rows stores 10 here; a load-more that asks for 20
				// but still yields 10 then matches it and takes the branch above.
				this.lastItemCount = this.items.size();
				break;
			}
			// Posted by onFail: stops the indicators and shows the error text as a toast.
			case 50: {
				this.resetPullState();
				CommonUtils.showToast(this.context, data.getString("message"));
				break;
			}
			default: {
				break;
			}
		}

		return;
	}

	@Override
	public final void onFail(int code, String errorMessage) {
		System.out.println(errorMessage);
		// The indicators and the toast are view work, so they go through 50 on the main thread.
		Message message = Message.obtain();
		message.what = 50;
		message.getData().putString("message", errorMessage);
		((BaseBusinessActivity)this.context).updateUIHandler.sendMessage(message);
		return;
	}

	@Override
	public final void onResult(Object result) {
		// On a null result nothing is posted, and the list and indicators stay as they were.
		if(result != null) {
			// The adapter only receives this list when message 4 is handled through the UI
			// handler.
			ArrayList devices = (ArrayList) ((DeviceListResponse)result).userMpList;
			Message message = Message.obtain();
			this.items = devices;
			message.what = 4;
			((BaseBusinessActivity)this.context).updateUIHandler.sendMessage(message);
		}

		return;
	}

	@Override
	public final void onProgress(Object data, int progress) {
	}

	@Override
	public final void initViews() {
		super.initViews();
		// The title comes from the theme's string resource looked up by the name
		// "device_add_name".
		this.centerText.setText(((BaseBusinessActivity)this.context).changeTheme.getResString(((BaseBusinessActivity)this.context).changeTheme.getResId("device_add_name", "string")));
		this.listView = (XListView)this.rootView.findViewById(R.id.device_listView);
		this.listView.setPullLoadEnable(true);
		this.listView.setXListViewListener(this);
		this.listView.setAdapter(this.adapter);
		// 8 is View.GONE, so the right title button is hidden.
		this.rightText.setVisibility(8);
		this.leftText.setOnClickListener(this);
		// A list handed to the constructor is shown as it is, with no request.
		if(this.items == null) {
			AlarmListRequest listRequest = new AlarmListRequest();
			listRequest.pageCount = 10;
			listRequest.pageNum = 1;
			((BaseBusinessActivity)this.context).getMpListUIAction.execute(listRequest, this);
		}
		else {
			this.adapter.setDevices(this.items);
			this.adapter.notifyDataSetChanged();
		}

		this.listView.setOnItemClickListener(this);
		return;
	}

	public DeviceListPage(BaseBusinessActivity activity) {
		super(activity);
		this.items = null;
		this.lastItemCount = -1;
		return;
	}

	/**
	 * Shows the given list without an initial request; lastItemCount still starts at -1, as in the
	 * other constructor.
	 */
	public DeviceListPage(BaseBusinessActivity activity, ArrayList items) {
		super(activity);
		this.items = null;
		this.lastItemCount = -1;
		this.items = items;
		return;
	}

	@Override
	public final void onClick(View view) {
		if(view == this.leftText) {
			((BaseBusinessActivity)this.context).onBackPressed();
		}

		return;
	}

	/**
	 * Posts message 25 with the device name under "devicename" and its id under "deviceposition",
	 * then goes back. The clicked position is reduced by one before indexing the adapter, so
	 * position 1 maps to the adapter's first device.
	 */
	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {
		Message message = Message.obtain();
		message.what = 25;
		Bundle data = new Bundle();
		data.putString("devicename", this.adapter.getDeviceAt(position - 1).mpName);
		data.putString("deviceposition", this.adapter.getDeviceAt(position - 1).mpId);
		message.setData(data);
		((BaseBusinessActivity)this.context).updateUIHandler.sendMessage(message);
		((BaseBusinessActivity)this.context).onBackPressed();
		return;
	}
}
