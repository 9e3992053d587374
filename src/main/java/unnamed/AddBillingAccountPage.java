/*
 * Page for entering a billing account name, used both to add one and, in edit mode, to change one.
 * The confirm tap checks the field is not empty, wraps the text in a ValueHolder and runs the
 * activity's add or edit UI action with this page as callback. onResult and onFail turn the
 * outcome into a handler message, 73 for add and 74 for edit, with key 0 meaning success, and
 * handleMessage then toasts and navigates. Message 42 shows or hides the progress dialog.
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

public final class AddBillingAccountPage extends BasePage implements
		View.OnClickListener, TaskCallback {

	EditText accountEdit;
	String accountName;
	ImageView clearButton;
	TextView confirmButton;
	/**
	 * Must be set before the view is created, since initViews reads it once for the title and
	 * button text.
	 */
	boolean isEditMode = false;
	CustomProgressDialog progressDialog;

	public AddBillingAccountPage(BaseBusinessActivity activity) {
		super(activity);
	}

	/**
	 * Switches to edit mode whatever isEdit holds, and stores the name that getState puts into the
	 * field.
	 */
	private void setEditedName(String name, boolean isEdit) {
		this.accountName = name;
		this.isEditMode = true;
	}

	private void setEditMode(boolean isEdit) {
		this.isEditMode = isEdit;
	}

	@Override
	public final int getState(PageData param) {

		if (this.isEditMode) {
			accountEdit.setText(accountName);
		}
		return super.getState(param);
	}

	@Override
	public final View createView(Activity activity, int resId) {
		super.createView(activity, resId);
		if (pageView == null) {
			pageView = ((BaseBusinessActivity) context).changeTheme.inflateView(
					this.context, "add_account_page");
			initViews();
		}

		return pageView;
	}

	@Override
	public final View createView(Object obj, int resId) {
		return createView((Activity) obj, resId);
	}

	@Override
	public final void onStart2() {
		CommonUtils.sendProgressMessage(context, true);
	}

	@Override
	public final void handleMessage(int what, Bundle bundle) {

		super.handleMessage(what, bundle);
		switch (what) {
		case 42:
			// The dialog is built lazily and dropped on dismiss, so each show after a hide builds
			// a fresh one from progressMessage.
			if (bundle.getBoolean("progress") == true) {
				if (progressDialog == null)
					progressDialog = CustomProgressDialog
							.getInstance(progressMessage);
				progressDialog.show();
			} else {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
			break;
		case 73:

			// Adding succeeds only with key 0, which also opens AccountManagePage; any other key
			// just shows the message.
			if (bundle.getInt("key") == 0) {
				CommonUtils.showToast(context, bundle.getString("message"));
				AccountManagePage page = new AccountManagePage(
						(BaseBusinessActivity) context);
				((BaseBusinessActivity) context).changePage(page, -1);
			} else {
				CommonUtils.showToast(context, bundle.getString("message"));
			}
			break;
		case 74:
			// An edit that succeeds returns to the previous page through the activity's back
			// handling.
			if (bundle.getInt("key") == 0) {
				CommonUtils.showToast(context, bundle.getString("message"));
				((BaseBusinessActivity) context).onBackPressed();
			} else {
				CommonUtils.showToast(context, bundle.getString("message"));
			}
			break;

		default:
			break;
		}
	}

	@Override
	public final void onFail(int nType, String message) {
		CommonUtils.sendProgressMessage(context, false);
		Message msg = Message.obtain();
		msg.what = this.isEditMode ? 74 : 73;
		Bundle bundle = new Bundle();
		// Key -1 makes handleMessage show only the error text, with no navigation.
		bundle.putInt("key", -1);
		bundle.putString("message", message);
		msg.setData(bundle);
		((BaseBusinessActivity) context).updateUIHandler.sendMessage(msg);
	}

	@Override
	public final void onResult(Object obj) {
		CommonUtils.sendProgressMessage(context, false);
		// Only a TitledValue result is forwarded, its index becoming the success key and its label
		// the message; null or other results hide the progress and send nothing.
		if (obj != null && this.isEditMode && ((obj instanceof TitledValue))) {
			TitledValue tv = (TitledValue) obj;
			Message msg = Message.obtain();
			msg.what = 74;
			Bundle bundle = new Bundle();
			bundle.putInt("key", tv.index);
			bundle.putString("message", tv.label);
			msg.setData(bundle);
			((BaseBusinessActivity) context).updateUIHandler.sendMessage(msg);
		} else if (obj != null && (!this.isEditMode)
				&& ((obj instanceof TitledValue))) {
			TitledValue tv = (TitledValue) obj;
			Message msg = Message.obtain();
			msg.what = 73;
			Bundle bundle = new Bundle();
			bundle.putInt("key", tv.index);
			bundle.putString("message", tv.label);
			msg.setData(bundle);
			((BaseBusinessActivity) context).updateUIHandler.sendMessage(msg);
		}
	}

	@Override
	public final void onProgress(Object progress, int taskType) {
		CommonUtils.sendProgressMessage(context, false);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		if (isEditMode)
			centerText.setText("变更计费帐号");
		else {
			centerText.setText("添加计费帐号");
		}

		rightText.setVisibility(View.GONE);

		clearButton = (ImageView) pageView.findViewById(((BaseBusinessActivity) context).changeTheme
				.getResourceId("add_account_delete_img","id"));

		accountEdit = (EditText) pageView.findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId(
				"add_account_edit","id"));
		confirmButton = (TextView) pageView.findViewById(((BaseBusinessActivity) context).changeTheme.getResourceId(
				"add_account_txt","id"));
		if (isEditMode)
			confirmButton.setText("确定");

		leftText.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		clearButton.setOnClickListener(this);
		// Any edit reveals the clear button, which empties the field when tapped.
		accountEdit.addTextChangedListener(new AccountTextWatcher(this));
	}

	@Override
	public final int leave(PageData param) {

		return super.leave(param);
	}

	@Override
	public final void onClick(View v) {

		if (v == leftText) {
			((BaseBusinessActivity) context).onBackPressed();

		} else if (v == confirmButton) {
			// An empty field is refused with a toast and no request is made.
			if (StringUtils.isEmpty(accountEdit.getText().toString()))
				CommonUtils.showToast(context, "计费帐号不能为空");
			else {
				ValueHolder vh = new ValueHolder();
				vh.text = accountEdit.getText().toString();
				if (isEditMode) {
					((BaseBusinessActivity) context).editBillingAccountUIAction
							.execute(vh, this);
				} else {
					((BaseBusinessActivity) context).addBillingAccountUIAction
							.execute(vh, this);
				}
			}
		} else if (v == clearButton) {
			accountEdit.setText("");
		}

	}

}
