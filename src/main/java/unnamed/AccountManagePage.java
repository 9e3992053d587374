/*
 * Shows the current billing account and lets the user add, edit or delete it. getState starts
 * queryBillingAccount with this page as the TaskCallback, and onResult stores the returned name
 * and status in fields before posting message 72 to the activity's updateUIHandler. handleMessage
 * then picks the add layout or the modify layout from those fields. A delete goes through a
 * ConfirmDialog whose listener sends the request and whose callback posts message 75, and message
 * 42 shows or hides the progress dialog held in progressDialog.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.R;

public final class AccountManagePage extends BaseTitlePage
        implements View.OnClickListener, TaskCallback {
    /**
     * Shows the current account name and is where the delete confirmation reads the name to
     * delete.
     */
    EditText accountEdit;
    /**
     * Written by onResult from the query result; read when message 72 is handled and when the
     * modify page is opened.
     */
    String accountName;
    LinearLayout addAccountLayout;
    String accountStatus;
    LinearLayout modifyAccountLayout;
    TextView deleteButton;
    TextView modifyButton;
    /**
     * Shows the status label that handleMessage picks from accountStatus for message 72.
     */
    TextView deleteImage;
    /**
     * Created on the first show request and set back to null on dismiss, so each show after a
     * dismiss builds a new dialog.
     */
    CustomProgressDialog progressDialog;

    public AccountManagePage(BaseBusinessActivity paramBaseBusinessActivity) {
        super(paramBaseBusinessActivity);
    }

    @Override
    public View createView(Activity paramActivity, int paramInt) {
        // The superclass step runs first; the layout is loaded by name through changeTheme only
        // while pageView is null, so initViews and the listener wiring run once per page.
        super.createView(paramActivity, paramInt);
        if (this.pageView == null) {
            this.pageView = ((BaseBusinessActivity) this.activity).changeTheme.loadLayout(this.activity, "account_manager_page");
            initViews();
        }
        return this.pageView;
    }

    @Override
    public View getView(Object paramObject, int paramInt) {
        // The object must be an Activity; any other type makes the cast throw ClassCastException.
        return createView((Activity) paramObject, paramInt);
    }

    @Override
    public void handleMessage(int paramInt, Bundle paramBundle) {
        super.handleMessage(paramInt, paramBundle);
        switch (paramInt) {
            // key holds the query's status. A nonzero status or an empty name shows the add
            // layout; status 0 with a name shows the modify layout with the name filled in and a
            // label from accountStatus: "0", "1" and "2" get their own labels, and any other value
            // gets the arrears label.
            case 72:
                int i = paramBundle.getInt("key");
                if ((i != 0) || (StringUtils.isEmpty(this.accountName))) {
                    this.modifyAccountLayout.setVisibility(8);
                    this.addAccountLayout.setVisibility(0);
                } else {
                    this.addAccountLayout.setVisibility(8);
                    this.modifyAccountLayout.setVisibility(0);
                    if (!StringUtils.isEmpty(this.accountName))
                        this.accountEdit.setText(this.accountName);
                    if (this.accountStatus.equals("0")) {
                        this.deleteImage.setText("未验证");
                    } else if (this.accountStatus.equals("1")) {
                        this.deleteImage.setText("验证通过");
                    } else if (this.accountStatus.equals("2")) {
                        this.deleteImage.setText("验证失败");
                    } else {
                        this.deleteImage.setText("欠费");
                    }
                }
                break;
            // key holds the delete result's index: 0 leaves the page through onBackPressed and
            // then toasts the message; any other value only toasts, so the page stays open.
            case 75:
                int j = paramBundle.getInt("key");
                if (j == 0) {
                    ((BaseBusinessActivity) this.activity).onBackPressed();
                    CommonUtils.showToast(this.activity, paramBundle.getString("message"));
                } else {
                    CommonUtils.showToast(this.activity, paramBundle.getString("message"));
                }
                break;
            // A true flag shows the dialog, creating it from progressMessage if none is held;
            // false dismisses it and clears the field, and does nothing when no dialog is held.
            case 42:
                boolean localObject1 = paramBundle.getBoolean("progress");
                if (localObject1) {
                    if (this.progressDialog == null)
                        this.progressDialog = CustomProgressDialog.getInstance(this.progressMessage);
                    this.progressDialog.show();
                } else if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                    this.progressDialog = null;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each call issues a fresh billing-account query with this page as the callback before
     * returning the superclass result, so the layouts are refreshed whenever the state is asked
     * for.
     */
    @Override
    public int getState(PageData paramPageChange) {
        ((BaseBusinessActivity) this.activity).getBillingAccountUIAction.queryBillingAccount(this);
        return super.getState(paramPageChange);
    }

    /**
     * Start shows progress; onFail and onProgress only hide it and leave the layouts unchanged.
     */
    @Override
    public void onStart2() {
        CommonUtils.sendProgressMessage(this.activity, true);
    }

    @Override
    public void onFail(int paramInt, String paramString) {
        CommonUtils.sendProgressMessage(this.activity, false);
    }

    /**
     * A null result or one of another type only hides progress. The fields are set before the
     * message is posted because handleMessage reads accountName and accountStatus when message 72
     * arrives.
     */
    @Override
    public void onResult(Object paramObject) {
        CommonUtils.sendProgressMessage(this.activity, false);
        if ((paramObject != null) && ((paramObject instanceof BillingAccountQueryResult))) {
            BillingAccountQueryResult userinfodata = (BillingAccountQueryResult) paramObject;
            this.accountName = userinfodata.billingAccount;
            this.accountStatus = userinfodata.billingAccountSts;
            Message localMessage = Message.obtain();
            localMessage.what = 72;
            Bundle localBundle = new Bundle();
            localBundle.putInt("key", userinfodata.status);
            localBundle.putString("message", userinfodata.retMsg);
            localMessage.setData(localBundle);
            ((BaseBusinessActivity) this.activity).updateUIHandler.sendMessage(localMessage);
        }
    }

    @Override
    public void onProgress(Object paramObject, int paramInt) {
        CommonUtils.sendProgressMessage(this.activity, false);
    }

    @Override
    protected void initViews() {
        // centerText, rightText and leftText are used only after this superclass call.
        super.initViews();
        this.centerText.setText("计费帐号管理");
        this.rightText.setVisibility(8);
        // Views are found by resource name through changeTheme.getIdentifier, matching the layout
        // that createView loads by name.
        this.accountEdit = ((EditText) this.pageView.findViewById(((BaseBusinessActivity) this.activity).changeTheme.getIdentifier("edit_account_edit", "id")));
        this.modifyButton = ((TextView) this.pageView.findViewById(((BaseBusinessActivity) this.activity).changeTheme.getIdentifier("modify_billing_account_txt", "id")));
        this.deleteButton = ((TextView) this.pageView.findViewById(((BaseBusinessActivity) this.activity).changeTheme.getIdentifier("delete_billing_account_txt", "id")));
        this.deleteImage = ((TextView) this.pageView.findViewById(((BaseBusinessActivity) this.activity).changeTheme.getIdentifier("edit_account_delete_img", "id")));
        this.addAccountLayout = ((LinearLayout) this.pageView.findViewById(((BaseBusinessActivity) this.activity).changeTheme.getIdentifier("person_to_add_account_layout", "id")));
        this.modifyAccountLayout = ((LinearLayout) this.pageView.findViewById(((BaseBusinessActivity) this.activity).changeTheme.getIdentifier("person_to_modify_account_layout", "id")));
        // This page handles clicks on the add layout, both buttons and the back text; onClick
        // tells them apart by reference.
        this.addAccountLayout.setOnClickListener(this);
        this.modifyButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.leftText.setOnClickListener(this);
    }

    @Override
    public int leave(PageData paramPageChange) {
        return super.leave(paramPageChange);
    }

    @Override
    public void onClick(View paramView) {
        // The checks run back, modify, add, delete; a click on any other view does nothing.
        if (paramView == this.leftText) {
            ((BaseBusinessActivity) this.activity).onBackPressed();
        } else {
            if (paramView == this.modifyButton) {
                // Edit mode opens AddBillingAccountPage prefilled with the current name and passes
                // 0 to changePage; the add path opens an empty page with -1.
                AddBillingAccountPage addbillingaccountpage1 = new AddBillingAccountPage((BaseBusinessActivity) this.activity);
                addbillingaccountpage1.accountName = this.accountName;
                addbillingaccountpage1.isEditMode = true;
                ((BaseBusinessActivity) this.activity).changePage(addbillingaccountpage1, 0);
                return;
            }
            if (paramView == this.addAccountLayout) {
                AddBillingAccountPage addbillingaccountpage = new AddBillingAccountPage((BaseBusinessActivity) this.activity);
                ((BaseBusinessActivity) this.activity).changePage(addbillingaccountpage, -1);
                return;
            }
            if (paramView == this.deleteButton) {
                // The listener gets the dialog so it can close it after either button.
                final ConfirmDialog dialogg = new ConfirmDialog(this.activity, "确定要删除计费帐号吗？", R.style.no_title_dialog);
                dialogg.setButtonListener(new DeleteAccountClickListener(this, dialogg));
                dialogg.show();
                // The width is set after show to 90% of DisplayUtil.screenWidth, for example 1080
                // px gives (int) 972.0 = 972.
                WindowManager.LayoutParams layoutParams = dialogg.getWindow().getAttributes();
                layoutParams.width = (int) (DisplayUtil.screenWidth * 0.9D);
                dialogg.getWindow().setAttributes(layoutParams);
            }
        }
    }
}
