/*
 * Shows the devices in one group and lets the user remove them or open ListPage to add more.
 * setGroupInfo must run before the page loads, because getState fetches members by groupId with
 * this page as the callback. onResult keeps the returned list in groupMps and posts 103, where a
 * status of 0 rebuilds selectedMps as id-only copies. That list is what a removal saves back and
 * what ListPage receives. The right title button toggles editMode, which the adapter reads to show
 * delete icons.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

public final class GroupManagePage extends BaseTitlePage implements
		View.OnClickListener, AdapterView.OnItemClickListener, TaskCallback {
	/**
	 * Starts false. GroupMemberListAdapter reads it on every redraw, and onItemClick reads it on
	 * every tap.
	 */
	boolean editMode;
	RelativeLayout addLayout;
	ListView listView;
	GroupMemberListAdapter adapter;
	CustomProgressDialog progressDialog;
	/**
	 * Member ids as VideoInfo, rebuilt from groupMps on each load. This is the list that is
	 * stored back and handed to ListPage.
	 */
	ArrayList selectedMps;
	/**
	 * Rows drawn by GroupMemberListAdapter, replaced by each member-list result.
	 */
	ArrayList groupMps;
	String groupId;
	String groupName;
	/**
	 * Row tapped last; RemoveGroupDeviceConfirmListener removes its id from selectedMps.
	 */
	VideoInfo clickedItem;

	public GroupManagePage(BaseBusinessActivity activity) {
		super(activity);
		editMode = false;
	}

	@Override
	public final int getState(PageData state) {
		((BaseBusinessActivity) activity).getMpListByGroupIdUIAction.execute(
				groupId, this);
		return super.getState(state);
	}

	@Override
	public final View createView(Activity activity, int showStyle) {

		if (contentView == null) {
			contentView = LayoutInflater.from(this.activity).inflate(
					R.layout.manage_group_page, null);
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
		case 103:
			int type = data.getInt("key");
			// Only status 0 rebuilds the ids. Any other status leaves selectedMps as onResult
			// emptied it, or null before the first success. Each copy carries only mpId, so 3
			// members give 3 new VideoInfo objects with no name.
			if (type == 0) {
				if (selectedMps == null) {
					selectedMps = new ArrayList();
				}
				if (groupMps != null && groupMps.size() > 0) {
					for (int i = 0; i < groupMps.size(); i++) {
						VideoInfo item = new VideoInfo();
						item.mpId = ((VideoInfo) groupMps.get(i)).mpId;
						selectedMps.add(item);
					}
				}
				adapter.notifyDataSetChanged();
			}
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
		}
	}

	@Override
	public final void onFail(int code, String msg) {
		CommonUtils.sendProgressMessage(activity, false);
	}

	@Override
	public final void onResult(Object result) {
		CommonUtils.sendProgressMessage(activity, false);

		if (result instanceof MpListByGroupResult) {
			// Both lists are emptied before the new data is taken. If selectedMps were not
			// cleared, case 103 would append the reloaded ids after the old ones, so 3 reloaded
			// members would give 6 ids.
			if (groupMps != null && groupMps.size() > 0) {
				groupMps.removeAll(groupMps);
			}
			if (selectedMps != null && selectedMps.size() > 0) {
				selectedMps.removeAll(selectedMps);
			}
			MpListByGroupResult resultT = (MpListByGroupResult) result;
			groupMps = (ArrayList) resultT.mpList;
			Message message = Message.obtain();
			message.what = 103;
			Bundle data = new Bundle();
			data.putInt("key", resultT.status);
			message.setData(data);

			((BaseBusinessActivity) activity).updateUIHandler
					.sendMessage(message);
		}
	}

	public final void setGroupInfo(String groupIdIn, String groupNameIn) {
		groupId = groupIdIn;
		groupName = groupNameIn;
	}

	@Override
	public final void onProgress(Object process, int type) {
		CommonUtils.sendProgressMessage(activity, false);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		centerText.setText("分组管理");
		rightText.setText("编辑");
		leftText.setOnClickListener(this);
		rightText.setOnClickListener(this);
		addLayout = (RelativeLayout) contentView
				.findViewById(R.id.manage_group_add_rl);
		listView = (ListView) contentView
				.findViewById(R.id.manage_group_page_lv);
		adapter = new GroupMemberListAdapter(this, activity);
		listView.setOnItemClickListener(this);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		addLayout.setOnClickListener(this);

	}

	@Override
	public final int leave(PageData gonext) {
		return super.leave(gonext);
	}

	@Override
	public final void onClick(View v) {
		if (v == leftText) {
			((BaseBusinessActivity) activity).onBackPressed();
		} else if(v == rightText){
			// Each toggle swaps the button label and redraws, so the adapter shows or hides the
			// delete icons.
			if(!editMode){
				rightText.setText("取消");
				editMode = true;
				adapter.notifyDataSetChanged();
			}
			else{
				rightText.setText("编辑");
				editMode = false;
				adapter.notifyDataSetChanged();
			}
		}
		else if(v == addLayout){
			// ListPage is handed the same selectedMps list object, not a copy.
			ListPage page = new ListPage((BaseBusinessActivity)activity);
			page.groupId = groupId;
			page.groupName = groupName;
			page.memberList = selectedMps;
			((BaseBusinessActivity)activity).changePage(page, 0);
		}

	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int position, long id) {

		// Outside edit mode a tap only records the row. The dialog is set to 90% of the screen
		// width, so 1080 px gives 972.
		clickedItem = (VideoInfo)groupMps.get(position);
		
		if(editMode){
			final ConfirmDialog dialog = new ConfirmDialog(activity, "确定要移除该设备吗?",R.style.no_title_dialog);
			dialog.setDialogButtonListener(new RemoveGroupDeviceConfirmListener(this,dialog));
			dialog.show();
			WindowManager.LayoutParams params = dialog.getWindow()
			        .getAttributes();
			params.width = (int) (DisplayUtil.screenWidth * 0.9);
			dialog.getWindow().setAttributes(params);
		}
	}

}
