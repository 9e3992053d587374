/*
 * Screen for entering a phone number to bind. createView inflates the themed "binding_page" layout
 * and binds the views, and the stored number prefills the field. A tap on save checks the input
 * and, if it passes, stores it in AppPrefs and opens FlowActivity with the number. A tap on the
 * left title text goes back.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.FlowActivity;

public final class BindPhonePage extends BaseTitlePage implements View.OnClickListener {
    EditText phoneInput;
    TextView saveButton;
    InputMethodManager inputMethodManager;

    public BindPhonePage(BaseBusinessActivity activity) {
        super(activity);
    }

    @Override
    public final View createView(Activity activity, int reuseOrNot) {
        rootView = ((BaseBusinessActivity) context).changeTheme.inflateLayout(context, "binding_page");
        initViews();
        return rootView;
    }

    @Override
    public final View createView(Object activity, int reuseOrNot) {
        return createView((Activity) activity, reuseOrNot);
    }

    @Override
    protected final void initViews() {
        // Must run first, since it sets the centerText, rightText and leftText used below.
        super.initViews();
        centerText.setText("号码绑定");
        rightText.setVisibility(View.GONE);
        phoneInput = (EditText) rootView.findViewById(((BaseBusinessActivity) context).changeTheme.getResId("bind_name", "id"));
        saveButton = (TextView) rootView.findViewById(((BaseBusinessActivity) context).changeTheme.getResId("bind_device_save", "id"));
        // "-1" marks no stored number, so the field stays empty.
        if (!AppPrefs.getInstance(context).getBindPhone().equals("-1")){
            phoneInput.setText(AppPrefs.getInstance(context).getBindPhone());
        }
        leftText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        if (view == saveButton) {
            String phone = phoneInput.getText().toString();
            // Empty input gets its own toast, separate from the invalid-number one.
            if (StringUtils.isEmpty(phone)) {
                CommonUtils.showToastRes(context,
                        ((BaseBusinessActivity) context).changeTheme.getResId("reset_pwd_account_is_null", "string"));
            } else {
                // Both checks must pass: exactly 11 characters and StringUtils.isPhoneNumber. A
                // 10-digit entry gets the wrong-account toast without reaching isPhoneNumber.
                if(phone.length() == 11 && StringUtils.isPhoneNumber(phone)){
                    // The number is saved before FlowActivity starts, and it also travels as the
                    // bindPhoneNum extra.
                    AppPrefs.getInstance(context).setBindPhone(phone);
                    Intent intent = new Intent();
                    intent.putExtra("bindPhoneNum",phone);
                    intent.setClass(context,FlowActivity.class);
                    ((BaseBusinessActivity) context).startActivity(intent);
                }else {
                    CommonUtils.showToastRes(context,
                            ((BaseBusinessActivity) context).changeTheme.getResId("reset_pwd_account_is_wrong", "string"));
                }
            }
        } else if (view == leftText){
            ((BaseBusinessActivity) context).onBackPressed();
        }
    }
}
