/*
 * Shows the device groups for picking one, with a separate all-devices entry above the list.
 * getState requests the group list and marks the all-devices entry when the selected group has an
 * empty groupId. Choosing a list row or the all-devices entry writes the choice to AddDevicePage's
 * static selectedGroup and then goes back. groupItems and selectedGroup are set from outside
 * through their setters, and the adapter reads both fields directly.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

public final class GroupSelectPage extends BaseTitlePage implements View.OnClickListener, AdapterView.OnItemClickListener, TaskCallback {

	ListView groupListView;

	/**
	 * Read directly by GroupSelectListAdapter; while null, the list shows no rows.
	 */
	ArrayList groupItems;

	TextView allDeviceTxt;

	/**
	 * An empty groupId stands for all devices; it must be set before getState, which reads its
	 * groupId.
	 */
	DeviceGroup selectedGroup;

	GroupSelectListAdapter groupAdapter;

	ImageView checkIcon;

	public GroupSelectPage(BaseBusinessActivity baseActivity) {
		super(baseActivity);
	}

	@Override
	public final int getState(PageData pageArgument) {
		((BaseBusinessActivity) this.context).getGroupListUIAction.request(this);

		// The icon beside the all-devices entry shows only for the empty id; list rows make the
		// same check against their own ids.
		if (this.selectedGroup.groupId.equals("")) {
			this.checkIcon.setVisibility(View.VISIBLE);
		} else {
			this.checkIcon.setVisibility(View.GONE);
		}

		return super.getState(pageArgument);
	}

	@Override
	public final View createView(Activity act, int type) {
		// The view is built once and reused on later calls.
		if (this.contentView == null) {
			this.contentView = (((BaseBusinessActivity) this.context).changeTheme
					.inflateLayout(this.context, "group_name_list_page"));
			initViews();
		}
		return this.contentView;
	}

	@Override
	public final View createView(Object target, int type) {
		return createView((Activity) target, type);
	}

	@Override
	public final void onStart2() {
	}

	@Override
	public final void handleMessage(int what, Bundle data) {
	}

	@Override
	public final void onFail(int errorCode, String errorMessage) {
	}

	public final void setSelectedGroup(DeviceGroup group) {
		this.selectedGroup = group;
	}

	@Override
	public final void onResult(Object result) {
	}

	public final void setGroupItems(ArrayList items) {
		this.groupItems = items;
	}

	@Override
	public final void onProgress(Object data, int progress) {
	}

	@Override
	public final void initViews() {
		super.initViews();
		this.centerText.setText("选择分组");

		this.groupListView = (ListView) this.contentView
				.findViewById(((BaseBusinessActivity) this.context).changeTheme
						.getResId("group_name_listView", "id"));
		this.allDeviceTxt = ((TextView) this.contentView
				.findViewById(R.id.all_device_txt));
		this.checkIcon = ((ImageView) this.contentView
				.findViewById(R.id.group_device_check_iv));

		this.groupAdapter = new GroupSelectListAdapter(this, this.context);
		this.groupListView.setAdapter(this.groupAdapter);
		this.groupAdapter.notifyDataSetChanged();
		this.rightText.setVisibility(View.GONE);

		this.leftText.setOnClickListener(this);
		this.groupAdapter.notifyDataSetChanged();
		this.groupListView.setOnItemClickListener(this);
		this.allDeviceTxt.setOnClickListener(this);
	}

	@Override
	public final void onClick(View view) {
		if (view == this.leftText) {
			((BaseBusinessActivity) this.context).onBackPressed();
		}
		if (view == this.rightText) {
		} else if (view == this.allDeviceTxt) {
			// The all-devices choice is a fresh DeviceGroup with an empty groupId, the same marker
			// getState checks.
			DeviceGroup deviceGroup = new DeviceGroup();
			deviceGroup.groupId = "";
			deviceGroup.groupName = "全部设备";
			AddDevicePage.selectedGroup = deviceGroup;
			((BaseBusinessActivity) this.context).onBackPressed();
		}
	}

	@Override
	public final void onItemClick(AdapterView parent, View view,
			int position, long id) {
		// The choice is handed over through AddDevicePage's static field, then the page goes back.
		AddDevicePage.selectedGroup = ((DeviceGroup) this.groupItems
				.get(position));
		((BaseBusinessActivity) this.context).onBackPressed();
	}
}
