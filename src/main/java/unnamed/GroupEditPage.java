/*
 * Creates a new device group or renames an existing one. With no group set, the Done button sends
 * a SerializableRecord with an empty title, the typed name and no members through
 * DataRequestAction. With a group, it first fetches the group's members, and handleMessage(103)
 * then sends the record with the group id, the new name and the member ids. Results come back in
 * onResult, which posts 103 or 104 to the activity's update handler; 104 closes the page on status
 * 0 and otherwise shows a failure toast.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

public final class GroupEditPage extends BasePage implements View.OnClickListener, TaskCallback
{
    private TextView titleLeftText;
    private TextView titleCenterText;
    private TextView titleRightText;
    EditText groupNameEdit;
    ImageView deleteButton;
    private RelativeLayout titleLayout2;
    private DataRequestAction groupApi;
    /**
     * Null means create mode. initViews reads it for the title and the initial name, so it must be
     * set before createView.
     */
    DeviceGroup group;
    CustomProgressDialog progressDialog;
    InputMethodManager inputMethod;
    /**
     * Members of the group being edited. onResult replaces it with the fetched list, which may be
     * null.
     */
    private ArrayList memberList = new ArrayList();
    
    public GroupEditPage(BaseBusinessActivity activity) {
        super(activity);
    }
    
    private void setGroup(final DeviceGroup group) {
        this.group = group;
    }
    
    /**
     * Inflates a new view tree on each call and creates the keyboard service and the request
     * action before initViews.
     */
    @Override
    public final View createView(final Activity activity, final int n) {
        this.rootView = LayoutInflater.from(this.hostActivity).inflate(R.layout.add_group_page, null);
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
        this.inputMethod = (InputMethodManager)((BaseBusinessActivity)this.hostActivity).getSystemService("input_method");
        this.groupApi = new DataRequestAction((BaseBusinessActivity)this.hostActivity);
        this.initViews();
        return this.rootView;
    }

    @Override
    public final View createView(final Object o, final int n) {
        return this.createView((Activity)o, n);
    }

    @Override
    public final void onStart2() {
    }

    @Override
    public final void handleMessage(final int n, final Bundle bundle) {
        switch (n) {
            case 103: {
                // Members of the existing group were loaded: save the group with them
                if (bundle.getInt("key") == 0) {
                    final ArrayList<VideoInfo> list = new ArrayList<VideoInfo>();
                    // A missing member list is treated as empty, so the group is saved with no
                    // members.
                    if (this.memberList == null) {
                        this.memberList = new ArrayList();
                    }
                    // Only mpId is copied into each new VideoInfo sent with the save.
                    for (int i = 0; i < this.memberList.size(); ++i) {
                        final VideoInfo misc = new VideoInfo();
                        misc.mpId = ((VideoInfo)this.memberList.get(i)).mpId;
                        list.add(misc);
                    }
                    final SerializableRecord record = new SerializableRecord();
                    // The title carries the group id and url carries the new name. This is the
                    // same layout as the create branch, where the title is empty.
                    record.title = this.group.groupId;
                    record.url = this.groupNameEdit.getText().toString();
                    record.items = list;
                    this.groupApi.requestData(record, (TaskCallback)this);
                    break;
                }
                break;
            }
            case 104: {
                // Status 0 means the save succeeded and the page is left; any other status shows
                // an "add failed" toast.
                if (bundle.getInt("status") == 0) {
                    ((BaseBusinessActivity)this.hostActivity).onBackPressed();
                    break;
                }
                CommonUtils.showToast(this.hostActivity, "添加失败");
                break;
            }
        }
    }
    
    @Override
    public final void onFail(final int n, final String s) {
        CommonUtils.showToast(this.hostActivity, s);
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }
    
    @Override
    public final void onResult(final Object o) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        if (o != null) {
            if (o instanceof StoreGroupAndMpResult) {
                final StoreGroupAndMpResult result = (StoreGroupAndMpResult) o;
                LogUtil.debug("GroupEdit", "status " + result.status + " retMsg " + result.retMsg);
                final Bundle bundle = new Bundle();
                bundle.putInt("status", result.status);
                final Message obtain = Message.obtain();
                obtain.what = 104;
                obtain.setData(bundle);
                ((BaseBusinessActivity)this.hostActivity).updateUIHandler.sendMessage(obtain);
            }
            else if (o instanceof MpListByGroupResult) {
                final MpListByGroupResult result = (MpListByGroupResult) o;
                this.memberList = (ArrayList) result.mpList;
                final Message obtain2 = Message.obtain();
                obtain2.what = 103;
                final Bundle bundle2 = new Bundle();
                bundle2.putInt("key", result.status);
                obtain2.setData(bundle2);
                ((BaseBusinessActivity)this.hostActivity).updateUIHandler.sendMessage(obtain2);
            }
        }
    }
    
    @Override
    public final void onProgress(final Object o, final int n) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();
        this.titleLeftText = (TextView)this.rootView.findViewById(R.id.common_title_left_txt);
        this.titleCenterText = (TextView)this.rootView.findViewById(R.id.common_title_center_txt);
        this.titleRightText = (TextView)this.rootView.findViewById(R.id.common_title_right_txt);
        this.titleLayout2 = (RelativeLayout)this.rootView.findViewById(R.id.common_title_rl);
        this.titleLeftText.setText("取消");
        this.titleRightText.setText("完成");
        this.titleLeftText.setOnClickListener(this);
        this.titleRightText.setOnClickListener(this);
        if (this.group == null) {
            this.titleCenterText.setText("新建分组");
        }
        else {
            this.titleCenterText.setText("修改分组");
        }
        this.deleteButton = (ImageView)this.rootView.findViewById(R.id.road_name_delete);
        this.deleteButton.setOnClickListener(this);
        this.groupNameEdit = (EditText)this.rootView.findViewById(R.id.road_name_edt);
        if (this.group != null) {
            this.groupNameEdit.setText((CharSequence)this.group.groupName);
        }
        // The watcher keeps the clear button visible only while the field has text.
        this.groupNameEdit.addTextChangedListener(new GroupNameWatcher(this));
    }
    
    @Override
    public final int leave(final PageData pageState) {
        CommonUtils.hideKeyboard(this.inputMethod, this.groupNameEdit);
        return super.leave(pageState);
    }
    
    @Override
    public final void onClick(final View view) {
        if (view == this.titleLeftText) {
            ((BaseBusinessActivity)this.hostActivity).onBackPressed();
        }
        else if (view == this.titleRightText) {
            CommonUtils.hideKeyboard(this.inputMethod, this.groupNameEdit);
            if (StringUtils.isEmpty(this.groupNameEdit.getText().toString())) {
                CommonUtils.showToast(this.hostActivity, "请填写分组名称");
            }
            else {
                if (this.progressDialog == null) {
                    this.progressDialog = CustomProgressDialog.getInstance(this.context);
                }
                this.progressDialog.show();
                if (this.group == null) {
                    final ArrayList<VideoInfo> list = new ArrayList<VideoInfo>();
                    final SerializableRecord record = new SerializableRecord();
                    record.title = "";
                    record.url = this.groupNameEdit.getText().toString();
                    record.items = list;
                    this.groupApi.requestData(record, (TaskCallback)this);
                }
                else {
                    // Load the group's members first; saving continues in handleMessage(103)
                    ((BaseBusinessActivity)this.hostActivity).getMpListByGroupIdUIAction.execute(this.group.groupId, (TaskCallback)this);
                }
            }
        }
        else if (view == this.deleteButton) {
            // Clearing the text also fires the watcher, and the button is hidden (8 = View.GONE)
            // until the next typed character shows it again.
            this.groupNameEdit.setText((CharSequence)"");
            this.deleteButton.setVisibility(8);
        }
    }
}
