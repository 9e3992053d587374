/*
 * Page where the user types feedback and submits it together with the device model and OS release.
 * The first createView builds the view and shows a progress dialog. Submit runs feedBackUIAction
 * with this page as callback, and each callback asks CommonUtils to turn progress off. onResult
 * posts message 98 with the result code, and handleMessage answers with a success dialog or a
 * failure toast. Case 42 shows or hides the shared progressDialog according to a "progress" flag.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.R;

public final class FeedbackPage extends BasePage implements android.view.View.OnClickListener,TaskCallback{

	/**
	 * Created on the first createView or in case 42. It is set back to null when dismissed, so the
	 * next show makes a new one.
	 */
	CustomProgressDialog progressDialog;
	TextView titleView;
	TextView rightButton;
	TextView leftButton;
	EditText feedbackInput;
	/**
	 * Obtained on first view creation. It is used to hide the keyboard before going back.
	 */
	InputMethodManager inputMethod;
	public FeedbackPage(BaseBusinessActivity baseactivity) {
        super(baseactivity);
    }

    /**
     * Builds the same view as createView, returning pageView unchanged once it exists.
     */
    private View createPage(Activity activity, int i)
    {
        View view;
        if(pageView != null)
        {
            view = pageView;
        } else
        {
            inputMethod = (InputMethodManager)((BaseBusinessActivity) this.activity)
					.getSystemService("input_method");
            progressDialog = CustomProgressDialog.show(this.activity);
			pageView = LayoutInflater.from(this.activity).inflate(R.layout.feed_back__page, null);
			titleView = (TextView) pageView.findViewById(R.id.common_title_center_txt);
			titleView.setText("意见反馈");
			rightButton = (TextView) pageView.findViewById(R.id.common_title_right_txt);
			rightButton.setText("提交");
			leftButton = (TextView) pageView.findViewById(R.id.common_title_left_txt);
			leftButton.setOnClickListener(this);
			feedbackInput = (EditText) pageView.findViewById(R.id.feedback_et);
			rightButton.setOnClickListener(this);
            view = pageView;
        }
        return view;
    }

    /**
     * 初始化控件
     */
    protected void initViews()
    {
    	// Unlike createView, this inflates a new layout on every call and replaces pageView and
    	// all cached views.
    	pageView = LayoutInflater.from(activity).inflate(R.layout.feed_back__page, null);
    	titleView = (TextView) pageView.findViewById(R.id.common_title_center_txt);
    	titleView.setText("意见反馈");
    	rightButton = (TextView) pageView.findViewById(R.id.common_title_right_txt);
    	rightButton.setText("提交");
    	leftButton = (TextView) pageView.findViewById(R.id.common_title_left_txt);
    	leftButton.setOnClickListener(this);
    	feedbackInput = (EditText) pageView.findViewById(R.id.feedback_et);
    	rightButton.setOnClickListener(this);
    }
    @Override
    public final View updateView(int i, PageData pagedata) {
        return null;
    }

    @Override
    public final int getState(PageData arg)
    {
        return 0;
    }
    
	@Override
	public final void setStatus(int i) {
		
	}
	@Override
	public final View createView(Object obj, int i) {
		// Only the first call gets the input method service, shows the progress dialog and
		// inflates the layout. Later calls reuse pageView.
		if(pageView == null)
		{
			inputMethod = (InputMethodManager)((BaseBusinessActivity) this.activity)
					.getSystemService("input_method");
			progressDialog = CustomProgressDialog.show(activity);
			pageView = LayoutInflater.from(activity).inflate(R.layout.feed_back__page, null);
			titleView = (TextView) pageView.findViewById(R.id.common_title_center_txt);
			titleView.setText("意见反馈");
			rightButton = (TextView) pageView.findViewById(R.id.common_title_right_txt);
			rightButton.setText("提交");
			leftButton = (TextView) pageView.findViewById(R.id.common_title_left_txt);
			leftButton.setOnClickListener(this);
			feedbackInput = (EditText) pageView.findViewById(R.id.feedback_et);
			rightButton.setOnClickListener(this);
		}
		return pageView;
	}
	@Override
	public final void onStart2() {
		// On task start, asks CommonUtils to turn the progress indicator on. onFail, onResult and
		// onProgress each ask for it off.
		CommonUtils.sendProgressMessage(activity, true);
	}

	@Override
	public final void handleMessage(int i, Bundle bundle)
    {
        switch(i)
        {
        default:
            break;
        case 42:
            if(bundle.getBoolean("progress")) {
            	// Reuses the existing dialog, or builds one from context if it was cleared.
            	if(progressDialog == null) {
					progressDialog = CustomProgressDialog.show(context);
				}
				progressDialog.show();
			} else {
				// Because the dialog is dismissed and nulled, a second "off" message does nothing.
				if(progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
            break;
        case 98:
        	// Result code 0 means the feedback was accepted.
        	if(bundle.getInt("key") == 0) {
        		FeedbackSuccessDialog dialog = new FeedbackSuccessDialog(activity, R.style.no_title_dialog);
        		dialog.show();
        		// The width is set after show() to 90% of the screen width, e.g. 1080 px gives
        		// 972.
        		WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        		layoutParams.width = (int)(0.9*DisplayUtil.screenWidth);
        		dialog.getWindow().setAttributes(layoutParams);
			} else {
				CommonUtils.showToast(activity, "意见反馈提交失败！");
			}
        	break;
        }
    }

	@Override
	public final void onFail(int i, String s) {
		CommonUtils.sendProgressMessage(activity, false);
	}
	@Override
	public final void onResult(Object obj) {
		CommonUtils.sendProgressMessage(activity, false);
		Message  message;
        Bundle bundle;
		// obj must be a non-null FeedbackResult, or the cast or field access throws.
		FeedbackResult receiver = (FeedbackResult)obj;
		message = Message.obtain();
		bundle = new Bundle();
		bundle.putInt("key", receiver.code);
		bundle.putString("message", receiver.message);
		message.what = 98;
		message.setData(bundle);
		((BaseBusinessActivity)activity).updateUIHandler.sendMessage(message);
		
	}
	@Override
	public final void onProgress(Object obj, int i) {
		CommonUtils.sendProgressMessage(activity, false);
	}
	@Override
	public final int leave(PageData arg) {
		return 0;
	}
	@Override
	public final void onClick(View view) {
		if(view == leftButton) {
			CommonUtils.hideKeyboard(inputMethod, feedbackInput);
			((BaseBusinessActivity)activity).onBackPressed();
		}else if(view == rightButton) {
			// Input that StringUtils judges empty gets a toast, and no request is sent.
			if(!StringUtils.isEmpty(feedbackInput.getText().toString())) {
				//用户反馈指令
				String phoneModel = android.os.Build.MODEL;
				String phoneVersion = android.os.Build.VERSION.RELEASE;
				FeedbackParam executor = new FeedbackParam();
				executor.content = feedbackInput.getText().toString();
				executor.terminalOs = phoneVersion;
				executor.terminalType = phoneModel;
				((BaseBusinessActivity)activity).feedBackUIAction.execute(executor,this);
			} else {
				CommonUtils.showToast(activity, "请填写您的意见！");
			}
		}
	}

}
