/*
 * Page that lists device groups and lets the user add, rename or delete one. Entering the page
 * (getState) shows a progress dialog and requests the group list. A popup offers rename, delete
 * and cancel for currentGroup. Rename and add open GroupEditPage. Delete goes through groupService
 * with this page as callback. A successful StatusInfo reply posts message 105 to the activity
 * handler, and handleMessage then reloads the list. The progress dialog is shared by loading and
 * deleting. Each callback dismisses it and clears the field, so the next show builds a new one.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

public final class EditGroupPage extends BaseTitlePage
implements View.OnClickListener, TaskCallback {
    RelativeLayout addGroupLayout;
    private TextView renameText;
    /**
     * Popup actions act on currentGroup, not on this field.
     */
    DeviceGroup selectedGroup;
    private View popupView;
    GroupListAdapter groupAdapter;
    /**
     * Not read by any code shown here.
     */
    ArrayList groups;
    ListView groupListView;
    private DelGroupAndMpUIAction groupService;
    /**
     * The popup holding rename, delete and cancel. initViews builds it at full screen width.
     */
    PopupWindow morePopup;
    CustomProgressDialog progressDialog;
    private TextView deleteText;
    private TextView cancelText;

    public EditGroupPage(BaseBusinessActivity activity) {
        super(activity);
        // Starts with an empty group so rename and delete have a non-null target before any group
        // is picked.
        this.currentGroup = new DeviceGroup();
    }
    DeviceGroup currentGroup;

    /**
     * Static accessor that replaces currentGroup and returns the same group, so it can be used
     * inside an expression.
     */
    private static DeviceGroup setCurrentGroup(EditGroupPage editGroupPage, DeviceGroup deviceGroup) {
        editGroupPage.currentGroup = deviceGroup;
        return deviceGroup;
    }

    private void initPopup() {
        // -2 is WRAP_CONTENT for both sizes. The width is then overridden with the full screen
        // width.
        this.morePopup = new PopupWindow(this.popupView, -2, -2);
        this.morePopup.setFocusable(true);
        this.morePopup.setWidth(DisplayUtil.screenWidth);
    }

    private void loadGroups() {
        // The dialog is built only when none is held. The callbacks null it after dismissing, so
        // each load normally gets a fresh one.
        if (this.progressDialog == null) {
            this.progressDialog = CustomProgressDialog.show(this.hostContext);
        }
        this.progressDialog.show();
        ((BaseBusinessActivity) this.context).getGroupListUIAction.request(new DismissingCallback(this));
    }

    /**
     * Static accessor for the popup so code holding only the page can show or dismiss it.
     */
    private static PopupWindow getPopup(EditGroupPage editGroupPage) {
        return editGroupPage.morePopup;
    }

    @Override
    public final int getState(PageData args) {
        // The list is reloaded on every entry to the page, so changes made on GroupEditPage show
        // up on return.
        loadGroups();
        return super.getState(args);
    }

    @Override
    public final View createView(Activity activity, int i) {
        // The layout is inflated and wired only once and reused on later calls.
        if (this.rootView == null) {
            this.rootView = LayoutInflater.from(this.context).inflate(R.layout.edit_group_page, null);
            initViews();
        }
        // The delete action is rebuilt on every createView. Delete requests go through it with this
        // page as the callback.
        this.groupService= new DelGroupAndMpUIAction((BaseBusinessActivity) this.context);
        return this.rootView;
    }

    @Override
    public final View createView(Object obj, int i) {
        return createView((Activity) obj, i);
    }

    @Override
    public final void onStart2() {
    }

    @Override
    public final void handleMessage(int i, Bundle bundle) {
        switch (i) {
            case 102:
                // Message 102 only refreshes the adapter when its "key" value is 0.
                if (bundle.getInt("key") == 0) {
                    this.groupAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 105:
                // After a successful delete the list is fetched again. Any other status shows a
                // toast.
                if (bundle.getInt("status") == 0) {
                    loadGroups();
                    return;
                } else {
                    CommonUtils.showToast(this.context, "删除失败");
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onFail(int i, String str) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    @Override
    public final void onResult(Object obj) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        // Only a StatusInfo with code 0 posts message 105. Other results just close the progress
        // dialog.
        if (obj != null && (obj instanceof StatusInfo)) {
            StatusInfo statusInfo = (StatusInfo) obj;
            if (statusInfo.code == 0) {
                Bundle bundle = new Bundle();
                bundle.putInt("status", statusInfo.code);
                // The reply is routed through the activity's UI handler so the reload in
                // handleMessage runs on that handler's thread.
                Message message = Message.obtain();
                message.what = 105;
                message.setData(bundle);
                ((BaseBusinessActivity) this.context).updateUIHandler.sendMessage(message);
            }
        }
    }

    @Override
    public final void onProgress(Object obj, int i) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    @Override
    protected final void initViews() {
        super.initViews();
        this.popupView = LayoutInflater.from(this.context).inflate(R.layout.more_pop_view, null);
        this.centerText.setText("编辑分组");
        // 8 is View.GONE, so the right title button is hidden on this page.
        this.rightText.setVisibility(8);
        this.leftText.setOnClickListener(this);
        this.rightText.setOnClickListener(this);
        this.addGroupLayout = (RelativeLayout) this.rootView.findViewById(R.id.edit_group_add_rl);
        this.groupListView = (ListView) this.rootView.findViewById(R.id.edit_group_page_lv);
        // The adapter receives the page itself.
        this.groupAdapter= new GroupListAdapter(this, this.context);
        this.groupListView.setAdapter(this.groupAdapter);
        this.groupAdapter.notifyDataSetChanged();
        this.addGroupLayout.setOnClickListener(this);
        this.renameText = (TextView) this.popupView.findViewById(R.id.more_pop_view_rename);
        this.renameText.setOnClickListener(this);
        this.deleteText = (TextView) this.popupView.findViewById(R.id.more_pop_view_del);
        this.deleteText.setOnClickListener(this);
        this.cancelText = (TextView) this.popupView.findViewById(R.id.more_pop_view_cancel);
        this.cancelText.setOnClickListener(this);
        // Same popup setup as initPopup.
        this.morePopup = new PopupWindow(this.popupView, -2, -2);
        this.morePopup.setFocusable(true);
        this.morePopup.setWidth(DisplayUtil.screenWidth);
    }

    @Override
    public final int leave(PageData args) {
        return super.leave(args);
    }

    @Override
    public final void onClick(View view) {
        if (view == this.leftText) {
            ((BaseBusinessActivity) this.context).onBackPressed();
        } else if (view == this.addGroupLayout) {
            // With no group set, GroupEditPage opens empty for a new group.
            GroupEditPage groupEditPage = new GroupEditPage((BaseBusinessActivity) this.context);
            ((BaseBusinessActivity) this.context).changePage(groupEditPage, 0);
        } else if (view == this.renameText) {
            GroupEditPage groupEditPage2 = new GroupEditPage((BaseBusinessActivity) this.context);
            // Passing the selected group makes GroupEditPage edit it instead of creating a new
            // one.
            groupEditPage2.group = this.currentGroup;
            ((BaseBusinessActivity) this.context).changePage(groupEditPage2, 0);
            this.morePopup.dismiss();
        } else if (view == this.deleteText) {
            if (this.progressDialog == null) {
                this.progressDialog = CustomProgressDialog.show(this.hostContext);
            }
            this.progressDialog.show();
            TokenInfo tokenInfo = new TokenInfo();
            // The group id is carried in the token field of TokenInfo for the delete call.
            tokenInfo.token = this.currentGroup.groupId;
            this.groupService.deleteGroup(tokenInfo, this);
            this.morePopup.dismiss();
        } else if (view == this.cancelText) {
            this.morePopup.dismiss();
        }
    }
}
