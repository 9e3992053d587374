/*
 * Shows the "more" menu and routes each row. Logout opens a ConfirmDialog wired to
 * LogoutConfirmListener, the account row opens ModifyPasswordPage unless the trial flag is set,
 * and the share and message rows open SettingsPage and SafePage through
 * activityContext.changePage. createView inflates the layout once and initViews binds the rows, so
 * onClick identifies the tapped row by comparing against those bound views. handleMessage reacts
 * only to code 42, showing or dismissing one lazily created progress dialog.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.R;

public final class MorePage extends BasePage implements View.OnClickListener {
    private TextView logoutView;
    private RelativeLayout accountManagerView;
    private TextView accountManagerText;
    private RelativeLayout messageManagerView;
    private RelativeLayout shareManagerView;
    CustomProgressDialog progressDialog;
    Dialog dialog;
    boolean flag = false;
    LoginResponse menuItems;

    public MorePage(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final int getState(PageData args) {
        return 0;
    }

    @Override
    public final View createView(Object source, int state) {
        return createView((Activity) source, state);
    }

    @Override
    public final void handleMessage(int messageType, Bundle bundle) {
        // Only code 42 is handled; every other message code is ignored.
        switch (messageType) {

            case 42:
                boolean progress = bundle.getBoolean("progress");
                if (progress) {
                    // The dialog is built once and reused while shown. Dismissing it also drops
                    // the reference, so the next progress-on message builds a new one.
                    if (progressDialog == null) {
                        progressDialog = CustomProgressDialog.show(context);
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
    public final View createView(Activity activity, int state) {
        if (rootView == null) {
            // Inflated only on the first call, so the views bound in initViews stay the ones
            // onClick compares against.
            rootView = LayoutInflater.from(activityContext).inflate(R.layout.more_page, null);
            initViews();
        }
        return rootView;
    }

    @Override
    protected final void initViews() {
        super.initViews();
        rightText.setVisibility(View.GONE);
        centerText.setText("更多");
        // The left title button shows the home icon here and acts as back in onClick.
        leftText.setBackgroundResource(R.drawable.bar_btn_home);
        logoutView = (TextView) rootView.findViewById(R.id.settings_page_logout);
        logoutView.setOnClickListener(this);
        leftText.setOnClickListener(this);
        accountManagerView = (RelativeLayout) rootView.findViewById(R.id.settings_page_account_manager);
        accountManagerView.setOnClickListener(this);
        messageManagerView = (RelativeLayout) rootView.findViewById(R.id.settings_page_message_manager);
        messageManagerView.setOnClickListener(this);
        shareManagerView = (RelativeLayout) rootView.findViewById(R.id.settings_page_share_manager);
        shareManagerView.setOnClickListener(this);
        accountManagerText = (TextView) rootView.findViewById(R.id.settings_page_account_manager_txt);
    }

    @Override
    public final int leave(PageData args) {
        return 0;
    }

    @Override
    public final void onClick(View v) {
        if (v == logoutView) {
            final ConfirmDialog confirmDialog = new ConfirmDialog(activityContext, "您确定要退出当前帐号吗？", R.style.no_title_dialog);
            // The listener receives both this page, for its activityContext, and the dialog, so it
            // can cancel the dialog after either button.
            confirmDialog.setButtonListener(new LogoutConfirmListener(this, confirmDialog));
            confirmDialog.show();
            // The window width is set after show(), to 90% of DisplayUtil.screenWidth truncated to
            // int; a 1080-pixel screen, for example, gives 972.
            WindowManager.LayoutParams lp = confirmDialog.getWindow().getAttributes();
            lp.width = (int) (0.90 * DisplayUtil.screenWidth);
            confirmDialog.getWindow().setAttributes(lp);
        } else if (v == leftText) {
            activityContext.onBackPressed();
        } else if (v == accountManagerView) {
            // The trial account cannot open the password page and gets a no-permission toast
            // instead.
            if (!AppState.experienceUser) {
                // A new ModifyPasswordPage is built on every tap, so its fields start empty.
                activityContext.changePage(new ModifyPasswordPage(activityContext), 0);
            } else {
                CommonUtils.showToast(activityContext, "您没有权限操作哦！");
            }
        } else if (v == shareManagerView) {
            // The settings and safe pages are likewise created fresh on each tap and pushed with
            // state 0.
            SettingsPage settingsPage = new SettingsPage(activityContext);
            activityContext.changePage(settingsPage, 0);
        } else if (v == messageManagerView) {
            SafePage safePage = new SafePage(activityContext);
            activityContext.changePage(safePage, 0);
        }
    }
}
