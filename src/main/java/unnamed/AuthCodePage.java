/*
 * Page where the user enters the code sent to a phone number. Clicks start requests through the
 * activity's UI actions, with this page as the callback. onResult turns each result into a handler
 * message: 47 for a resend result and 48 for a check result. handleMessage then shows toasts,
 * moves to SetPasswordPage, or restarts the shared countdown. The countdown's own messages, 10 and
 * 11, drive the resend control's text and enabled state.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * Auth code entry page for the given phone. It checks the code, moves to SetPasswordPage on
 * success, and offers a resend after a countdown.
 */
public final class AuthCodePage extends BaseTitlePage implements View.OnClickListener, TaskCallback {
    TextView titleView;
    EditText codeInput;
    TextView nextButton;
    TextView resendButton;
    TextView phoneView;
    /**
     * A single runnable shared by getState and by a successful resend. Each of them starts it on a
     * new thread.
     */
    Runnable countdownTask;
    /**
     * The phone number the code was sent to. It is shown in phoneView and sent with both the check
     * request and the resend request.
     */
    String phone;

    private AuthCodePage(BaseBusinessActivity baseactivity) {
        super(baseactivity);
        countdownTask = new AuthCodeCountdownRunnable(this);
    }

    public AuthCodePage(BaseBusinessActivity baseactivity, String s) {
        super(baseactivity);
        countdownTask = new AuthCodeCountdownRunnable(this);
        phone = s;
    }

    @Override
    public final int getState(PageData arg) {
        (new Thread(countdownTask)).start();
        return 0;
    }

    @Override
    public final View createView(Activity activity, int i) {
        // Inflates the themed layout and wires the views once. Later calls return the cached view.
        if (pageView == null) {
            pageView = ((BaseBusinessActivity) this.activity).changeTheme.inflateLayout(this.activity, "enter_code_page");
            initViews();
        }
        return pageView;
    }

    @Override
    public final View createView(Object obj, int i) {
        // The object is cast to Activity, so any other type throws ClassCastException.
        return createView((Activity) obj, i);
    }

    @Override
    public final void onStart2() {
    }

    @Override
    public final void handleMessage(int i, Bundle bundle) {
        switch (i) {
            default:
                break;
            // Countdown tick: keeps resend disabled and shows the remaining seconds, e.g. 42
            // followed by the wait text.
            case 10:
                resendButton.setEnabled(false);
                int seconds = bundle.getInt("message");
                resendButton.setText((new StringBuilder()).append(seconds).append("s后可以重新获取鉴权码").toString());
                break;
            // Countdown finished: resend becomes usable again.
            case 11:
                resendButton.setEnabled(true);
                resendButton.setText("重新获取鉴权码");
                break;
            // Resend result: status 0 shows a sent notice and restarts the countdown. Any other
            // status shows the server's message.
            case 47:
                if (bundle.getInt("key") == 0) {
                    CommonUtils.showToast(activity, "鉴权码已发送到您手机，请注意查收");
                    (new Thread(countdownTask)).start();
                } else {
                    CommonUtils.showToast(activity, bundle.getString("message"));
                }
                break;
            // Code check result: rank 0 opens SetPasswordPage with the code as currently typed and
            // the phone. Other ranks show the server's message.
            case 48:
                if (bundle.getInt("key") == 0) {
                    String s = codeInput.getText().toString();
                    SetPasswordPage page = new SetPasswordPage((BaseBusinessActivity) activity, s, phone);
                    ((BaseBusinessActivity) activity).changePage(page, -1);
                } else {
                    CommonUtils.showToast(activity, bundle.getString("message"));
                }
                break;
        }
    }

    @Override
    public final void onFail(int i, String s) {
    }

    @Override
    public final void onResult(Object obj) {
        Message message;
        Bundle bundle;
        // Results are not applied to views here. They are forwarded as handler messages, so view
        // changes happen only in handleMessage. A null result or one of another type is ignored.
        if (obj != null) {
            if (obj instanceof AuthCodeResult) {
                AuthCodeResult authcoderesult = (AuthCodeResult) obj;
                message = Message.obtain();
                bundle = new Bundle();
                bundle.putInt("key", authcoderesult.status);
                bundle.putString("message", authcoderesult.message);
                message.setData(bundle);
                message.what = 47;
                ((BaseBusinessActivity) activity).updateUIHandler.sendMessage(message);
            }
            if (obj instanceof ResultCode) {
                ResultCode resultcode = (ResultCode) obj;
                message = Message.obtain();
                bundle = new Bundle();
                bundle.putInt("key", resultcode.rank);
                bundle.putString("message", resultcode.message);
                message.setData(bundle);
                message.what = 48;
                ((BaseBusinessActivity) activity).updateUIHandler.sendMessage(message);
            }
        }
    }

    @Override
    public final void onProgress(Object obj, int i) {
    }

    @Override
    public final void initViews() {
        super.initViews();
        // Strings and view ids are looked up by name through the activity's theme helper, not
        // through R constants.
        centerText.setText(((BaseBusinessActivity) activity).changeTheme.getString(((BaseBusinessActivity) activity).changeTheme.getResourceId("reset_pwd_title_center", "string")));
        // 8 is View.GONE, so the right title action is hidden on this page.
        rightText.setVisibility(8);
        titleView = (TextView) pageView.findViewById(((BaseBusinessActivity) activity).changeTheme.getResourceId("reset_get_code_success_txt", "id"));
        codeInput = (EditText) pageView.findViewById(((BaseBusinessActivity) activity).changeTheme.getResourceId("reset_user_get_code", "id"));
        nextButton = (TextView) pageView.findViewById(((BaseBusinessActivity) activity).changeTheme.getResourceId("reset_get_code_next_step", "id"));
        resendButton = (TextView) pageView.findViewById(((BaseBusinessActivity) activity).changeTheme.getResourceId("reset_reget_code_txt", "id"));
        phoneView = (TextView) pageView.findViewById(((BaseBusinessActivity) activity).changeTheme.getResourceId("get_phone_number", "id"));
        phoneView.setText(phone);
        nextButton.setOnClickListener(this);
        resendButton.setOnClickListener(this);
        leftText.setOnClickListener(this);
    }

    @Override
    public final int leave(PageData arg) {
        return 0;
    }

    @Override
    public final void onClick(View view) {
        if (view == nextButton) {
            // The typed code travels in the password field of AccountInfo, with the phone as the
            // account.
            String s = codeInput.getText().toString();
            AccountInfo accountinfo = new AccountInfo();
            accountinfo.account = phone;
            accountinfo.password = s;
            ((BaseBusinessActivity) activity).checkAuthCodeUIAction.execute(accountinfo, this);
        } else if (view == resendButton) {
            ((BaseBusinessActivity) activity).phoneAuthUIAction.execute(phone, 0, this);
        } else if (view == leftText) {
            ((BaseBusinessActivity) activity).onBackPressed();
        }
    }
}
