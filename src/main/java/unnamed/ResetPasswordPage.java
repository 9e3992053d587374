/*
 * Runs the reset-password screen: the user enters a phone number and taps the get-code button,
 * which validates it, checks the network and starts the activity's phoneAuthUIAction with this
 * page as callback. The callback methods hide the progress indicator and post results to the
 * activity's updateUIHandler as Messages. handleMessage reads the same codes and bundle keys: 47
 * opens an AuthCodePage for the entered number when the status is 0, 3 shows a text, and 42 shows
 * or dismisses a CustomProgressDialog. createView inflates and binds the views once; initViews
 * rebinds them and needs rootView already set.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;

/**
 * <功能描述>重置密码
 * 
 */
public final class ResetPasswordPage extends BaseResultTask implements View.OnClickListener, TaskCallback
{
    /**
     * Created lazily when a code-42 message asks to show progress, and set back to null on
     * dismiss, so the next show calls CustomProgressDialog.getInstance again.
     */
    CustomProgressDialog progressDialog;
    
    /**
     * 手机号码输入框
     */
    EditText phoneInput;
    
    /**
     * 清除输入框中的手机号码
     */
    ImageView clearButton;
    
    /**
     * 获取验证码按钮
     */
    TextView getCodeButton;
    
    /**
     * Toast提示框
     */
    TextView toastText;
    
    /**
     * 标题栏中的左、中、右标题
     */
    protected TextView leftTitle;
    
    protected TextView centerTitle;
    
    protected TextView rightTitle;
    
    /**
     * <默认构造函数>
     */
    public ResetPasswordPage(BaseBusinessActivity activity)
    {
        super(activity);
    }
    
    /**
     * Inflates the themed reset_password_page layout on the first call only, and binds the title
     * bar, phone input, hint text, get-code and clear views; later calls return the cached
     * rootView without rebinding. Every lookup goes through changeTheme.getIdentifier, so the
     * themed layout must define each id named here, or findViewById returns null and the following
     * calls throw.
     */
    private View initView(Activity activity, int type)
    {
        if (rootView == null)
        {
            // 初始化页面视图
            
            rootView =
                ((BaseBusinessActivity) hostActivity).changeTheme.inflate(hostActivity,
                    "reset_password_page");
            
            leftTitle =
                (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("common_title_left_txt",
                    "id"));
            
            centerTitle =
                (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("common_title_center_txt",
                    "id"));
            rightTitle =
                (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("common_title_right_txt",
                    "id"));
            
            // The centre title comes from the theme's reset_pwd_title_center string; the right
            // title is hidden and onClick has no branch for it.
            centerTitle.setText(((BaseBusinessActivity) hostActivity).changeTheme
                .getString(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("reset_pwd_title_center",
                    "string")));
            rightTitle.setVisibility(View.GONE);
            
            phoneInput =
                (EditText) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("reset_edt",
                    "id"));
            toastText =
                (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("reset_toast_txt",
                    "id"));
            getCodeButton =
                (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("reset_get_code_txt",
                    "id"));
            clearButton =
                (ImageView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("reset_edt_delete",
                    "id"));
            
            // One listener, this page, serves all three views, and onClick tells them apart by
            // identity.
            getCodeButton.setOnClickListener(this);
            leftTitle.setOnClickListener(this);
            clearButton.setOnClickListener(this);
        }
        
        return rootView;
    }
    
    /**
     * <初始化视图>
     */
    protected void initViews()
    {
        // 初始化页面视图
        
        leftTitle =
            (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("common_title_left_txt",
                "id"));
        
        // initViews binds from rootView without checking it, so rootView must already be inflated,
        // which createView does; unlike createView, it rebinds every field and re-registers the
        // listeners on each call.
        centerTitle =
            (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("common_title_center_txt",
                "id"));
        rightTitle =
            (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("common_title_right_txt",
                "id"));
        
        centerTitle.setText(((BaseBusinessActivity) hostActivity).changeTheme
            .getString(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("reset_pwd_title_center",
                "string")));
        rightTitle.setVisibility(View.GONE);
        
        phoneInput =
            (EditText) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("reset_edt",
                "id"));
        toastText =
            (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("reset_toast_txt",
                "id"));
        getCodeButton =
            (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("reset_get_code_txt",
                "id"));
        clearButton =
            (ImageView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("reset_edt_delete",
                "id"));
        
        getCodeButton.setOnClickListener(this);
        leftTitle.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }
    
    @Override
    public int getState(PageData state)
    {
        // Returns 0 and starts no work; the code request starts only from the get-code button.
        return 0;
    }
    
    @Override
    public View createView(Object activity, int type)
    {
        // The first call inflates and binds; later calls return the same rootView with the same
        // bindings. The activity and type arguments are not read; hostActivity from the base class
        // is used instead.
        if (rootView == null)
        {
            // 初始化页面视图
            
            rootView =
                ((BaseBusinessActivity) hostActivity).changeTheme.inflate(hostActivity,
                    "reset_password_page");
            
            leftTitle =
                (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("common_title_left_txt",
                    "id"));
            
            centerTitle =
                (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("common_title_center_txt",
                    "id"));
            rightTitle =
                (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("common_title_right_txt",
                    "id"));
            
            centerTitle.setText(((BaseBusinessActivity) hostActivity).changeTheme
                .getString(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("reset_pwd_title_center",
                    "string")));
            rightTitle.setVisibility(View.GONE);
            
            phoneInput =
                (EditText) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("reset_edt",
                    "id"));
            toastText =
                (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("reset_toast_txt",
                    "id"));
            getCodeButton =
                (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("reset_get_code_txt",
                    "id"));
            clearButton =
                (ImageView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("reset_edt_delete",
                    "id"));
            
            getCodeButton.setOnClickListener(this);
            leftTitle.setOnClickListener(this);
            clearButton.setOnClickListener(this);
        }
        
        return rootView;
    }
    
    @Override
    public void setStatus(int status)
    {
        
    }
    
    @Override
    public void onStart2()
    {
        // Shows the shared progress indicator when the request starts; onResult, onFail and
        // onProgress each turn it off again.
        CommonUtils.showProgress(hostActivity, true);
    }
    
    @Override
    public void handleMessage(int msgcode, Bundle args)
    {
        // The codes match what this class posts: 47 from onResult and 3 from onFail; 42 carries a
        // boolean under "progress".
        switch (msgcode)
        {
        /**
         * 获取验证码
         */
            case 47:
            {
                // Status 0 means the code was sent; any other status shows only the message
                // carried in the bundle.
                int key = args.getInt("key");
                if (key == 0)
                {
                    // The phone number is read from the input again here, when the message is
                    // handled, rather than taken from the request; changePage with -1 then moves
                    // to the AuthCodePage.
                    AuthCodePage newPage =
                        new AuthCodePage((BaseBusinessActivity) hostActivity,
                            phoneInput.getText().toString());
                    ((BaseBusinessActivity) hostActivity).changePage(newPage, -1);
                    CommonUtils.show(hostActivity, "鉴权码已发送到您手机，请注意查收");
                }
                else
                {
                    String message = args.getString("message");
                    CommonUtils.show(hostActivity, message);
                }
            }
                break;
            
            /**
             * 提示信息
             */
            case 3:
            {
                String message = args.getString("message");
                CommonUtils.show(hostActivity, message);
            }
                break;
            
            /**
             * 进度框显示与关闭
             */
            case 42:
            {
                boolean isShow = args.getBoolean("progress");
                if (isShow)
                {
                    // A second show request reuses the stored dialog instead of creating another
                    // one.
                    if (progressDialog == null)
                    {
                        progressDialog =
                            CustomProgressDialog.getInstance(context);
                    }
                    progressDialog.show();
                }
                else if (progressDialog != null)
                {
                    // Nulling after dismiss makes a later hide request with no dialog do nothing,
                    // and forces a new getInstance call on the next show.
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
                break;
        }
        
    }
    
    @Override
    public void onFail(int key, String message)
    {
        CommonUtils.showProgress(hostActivity, false);
        // Failures are not shown directly: the text is wrapped as code 3 under "message", which is
        // what case 3 of handleMessage reads, and posted to updateUIHandler.
        Message msg = Message.obtain();
        msg.what = 3;
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        msg.setData(bundle);
        
        ((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(msg);
    }
    
    @Override
    public void onAttached(BaseBusinessActivity activity)
    {
        
        
    }
    
    @Override
    public void onResult(Object result)
    {
        CommonUtils.showProgress(hostActivity, false);
        if (result != null)
        {
            // Only AuthCodeResult is handled; a null result or any other type only hides the
            // progress indicator.
            if (result instanceof AuthCodeResult)
            {
                AuthCodeResult unbindResult = (AuthCodeResult) result;
                
                Message msg = Message.obtain();
                Bundle bundle = new Bundle();
                // The status goes under "key" and the message under "message", the two values case
                // 47 reads.
                bundle.putInt("key", unbindResult.status);
                
               
                bundle.putString("message", unbindResult.message);
                
                msg.setData(bundle);
                msg.what = 47;
                
                ((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(msg);
            }
        }
    }
    
    @Override
    public void onProgress(Object result, int percent)
    {
        // A progress callback hides the indicator rather than updating it, and percent is not
        // used.
        CommonUtils.showProgress(hostActivity, false);
    }
    
    @Override
    public int leave(PageData state)
    {
        
        return 0;
    }
    
    @Override
    public void onClick(View v)
    {
        if (v == getCodeButton)
        {
            String phone = phoneInput.getText().toString();
            // Validation order: empty input shows the reset_pwd_account_is_null string; input that
            // is exactly 11 characters and passes StringUtils.isPhoneNumber is sent; anything
            // else, such as "12345" with 5 characters, shows reset_pwd_account_is_wrong.
            if(StringUtils.isEmpty(phone))
            {   
                CommonUtils.showResource(hostActivity,((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("reset_pwd_account_is_null", "string"));
            }
            else if(phone.length() == 11 && StringUtils.isPhoneNumber(phone))
            {
                String phoneNumber = phoneInput.getText().toString();
                //检查网络
                boolean isAvailable = NetworkUtil.isNetworkAvailable(hostActivity);
                // With no network, the request is never started and only a toast is shown;
                // otherwise execute receives the number, 0 and this page as callback.
                if(isAvailable)
                    ((BaseBusinessActivity) hostActivity).phoneAuthUIAction.execute(phoneNumber, 0, this);
                else
                    CommonUtils.show(hostActivity, "请检查网络后重试");
            }
            else
            {
                CommonUtils.showResource(hostActivity,((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("reset_pwd_account_is_wrong", "string"));
            }
        }
        else if (v == leftTitle)
        {
            ((BaseBusinessActivity) hostActivity).onBackPressed();
        }
        else if (v == clearButton)
        {
            // Only the input text is cleared; no request or message is involved.
            phoneInput.setText("");
        }
    }

    
    @Override
    public View updateView(int type, PageData data)
    {
        
        return null;
    }
}
