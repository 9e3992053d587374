/*
 * Collects a user's name, phone number and broadband account, validates them and submits them
 * through the activity's pre-acceptance action with this page as callback. createView inflates the
 * themed layout and initViews binds the fields and buttons. onClick validates and submits, or goes
 * back. The task result reaches onResult, which packs the status and response text into message 39
 * on the activity's update handler, and handleMessage shows that text as a toast.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public final class PreAcceptancePage extends BaseTitlePage implements android.view.View.OnClickListener,TaskCallback {
    private EditText userNameInput;
    private EditText userPhoneInput;
    private EditText broadbandAccountInput;
    private TextView commitButton;

    @Override
    public final int getState(PageData arg)
    {
        return 0;
    }

    @Override
    protected final void initViews()
    {
        super.initViews();
        // Hides the title bar's right button and sets the page title; leftText serves as the back
        // button in onClick.
        rightText.setVisibility(View.GONE);
        centerText.setText("预受理");

        userNameInput = (EditText) rootView.findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("user_name", "id"));
        userPhoneInput = (EditText) rootView.findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("user_phone", "id"));
        broadbandAccountInput = (EditText) rootView.findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("user_broadband_account", "id"));
        leftText.setOnClickListener(this);

        commitButton = (TextView) rootView.findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId("user_message_commit", "id"));
        commitButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Checks run in order: all fields empty, then phone and account both empty, then phone
        // format. Each failure shows a toast and returns before any request is sent.
        if (v == commitButton) {
            String userName = userNameInput.getText().toString();
            String userPhone = userPhoneInput.getText().toString();
            String broadbandAccount = broadbandAccountInput.getText().toString();
            if (StringUtils.isEmpty(userName) && StringUtils.isEmpty(userPhone) && StringUtils.isEmpty(broadbandAccount)) {
                CommonUtils.showToast(context, "用户信息不完整，请填写完整");
                return;
            }

            if (StringUtils.isEmpty(userPhone) && StringUtils.isEmpty(broadbandAccount)) {
                CommonUtils.showToast(context, "用户信息不完整，请填写完整");
                return;
            }

            // The phone must be numeric and exactly 11 characters, so an empty phone is rejected
            // even when an account was given: "1380013800" (10 digits) fails and "13800138000"
            // passes.
            if (!StringUtils.isNumeric(userPhone) || userPhone.length() != 11) {
                CommonUtils.showToast(context, "请输入正确的手机号码");
                return;
            }
            CommonUtils.showToast(context, "请稍后");
            PreAcceptanceParams preAcceptanceParams = new PreAcceptanceParams();
            preAcceptanceParams.userName = userName;
            preAcceptanceParams.userPhone = userPhone;
            // The broadband account travels in the request's content field.
            preAcceptanceParams.content = broadbandAccount;
            ((BaseBusinessActivity) context).preAcceptanceUIAction.execute(preAcceptanceParams, this);
        }

        // Checked apart from the commit branch; it hands the back press to the activity.
        if (v == leftText) {
            ((BaseBusinessActivity) context).onBackPressed();
        }
    }

    public PreAcceptancePage(BaseBusinessActivity bActivity) {
        super(bActivity);
    }

    @Override
    public final void onFail(int arg0, String arg1) {
    }

    @Override
    public final View createView(Object o, int extraParam) {
        return createView((Activity) o, extraParam);
    }

    @Override
    public final View createView(Activity activity, int extraParam) {
        // The activity argument is ignored and the layout is inflated from the page's context;
        // initViews must follow because it reads rootView.
        rootView = ((BaseBusinessActivity) context).changeTheme.inflateLayout(context, "user_pre_acceptance_message");
        initViews();
        return rootView;
    }

    @Override
    public final void onProgress(Object arg0, int arg1) {
    }

    @Override
    public final void onStart2() {
    }

    @Override
    public final void handleMessage(int msgType, Bundle bundle) {
        switch (msgType) {
            case 39:
                int resultKey = bundle.getInt("key");
                String resultMessage = bundle.getString("message");
                // Only the response text is shown, whatever the status.
                CommonUtils.showToast(context, resultMessage);
                break;
            default:
                break;
        }
    }

    @Override
    public final void onResult(Object obj) {
        // Expects a PreAcceptanceMessage; any other result type throws ClassCastException. The
        // result is posted as message 39 instead of being shown here, and handleMessage raises the
        // toast.
        PreAcceptanceMessage preAcceptanceMessage = (PreAcceptanceMessage) obj;
        int resultKey = preAcceptanceMessage.status;
        String resultMessage = preAcceptanceMessage.respMsg;
        Message msg = Message.obtain();
        msg.what = 39;
        Bundle bundle = new Bundle();
        bundle.putInt("key", resultKey);
        bundle.putString("message", resultMessage);
        msg.setData(bundle);
        ((BaseBusinessActivity) context).updateUIHandler.sendMessage(msg);
    }
}
