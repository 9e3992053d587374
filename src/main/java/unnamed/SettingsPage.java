/*
 * Builds the settings screen: rows that open help, introduction, about and feedback pages, a push
 * toggle, a share dialog, an update entry, and the same speed seek bar and label as
 * CloudSpeedPage. createView inflates the layout once, loads the help images, wires the rows
 * through initViews and starts a version check. Results arrive as codes in handleMessage: 23
 * carries the status VersionCheckCallback posts and sets hasUpdate and the badge, 41 follows the
 * APK download, and 42 shows or hides the progress dialog. UpdateDialogListener and the other
 * helper classes read and write the package-private fields directly.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.OnlineHelpActivity;
import com.ixvelor.android.surfingeyes.R;

import java.io.File;
import java.util.ArrayList;

public final class SettingsPage extends BasePage implements View.OnClickListener{
	public static int sCurrentIndex;
	private RelativeLayout helpItem, introItem, updateItem, feedbackItem, aboutItem,pushItem,shareItem;
	private ImageView updateBadge;
	private ImageView pushIcon;
	private SeekBar seekBar;
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SettingsSeekBarListener(this);
	TextView valueText;
	private int seekBarWidth;
	private int thumbWidth;
	/**
	 * This list is static, so all instances share it; createView clears it and refills it with
	 * three drawables.
	 */
	public static ArrayList sHelpImages = new ArrayList();
	
	/**
	 * Set by VersionCheckCallback and null until a check succeeds. The update row reads it only
	 * once hasUpdate is true, and handleMessage sets hasUpdate only after the callback has stored
	 * this value.
	 */
	LoginResponse versionInfo;
	boolean hasUpdate = false;
	/**
	 * Joined to apkFileName by plain concatenation; apkFileName carries its own leading slash.
	 */
	String apkDir = AppPrefs.DOWNLOAD_DIR;
	DownloadManager downloadManager;
	/**
	 * Shared with UpdateDialogListener, which cancels it, and with message 41, which closes it
	 * after the download.
	 */
	MessageDialog updateDialog;
	/**
	 * Set by UpdateDialogListener before the download starts, and read by message 41 to build the
	 * install path.
	 */
	String apkFileName;
	CustomProgressDialog progressDialog;
	Dialog dialog;
	
	public SettingsPage(BaseBusinessActivity baseBusinessActivity) {
		super(baseBusinessActivity);
	}
	
	// Maps a stored speed level (1-7) to its seek bar position
	private static int levelToProgress(int speedLevel) {
	    // Same table as CloudSpeedPage: levels 1 to 7 become 0, 14, 28, 43, 56, 71 and 100, and
	    // anything else passes through unchanged.
	    switch (speedLevel) {
		    case 1 :
		    	speedLevel = 0;
		    	break;
		    case 2 :
		    	speedLevel = 14;
		    	break;
		    case 3 :
		    	speedLevel = 28;
		    	break;
		    case 4 :
		    	speedLevel = 43;
		    	break;
		    case 5 :
		    	speedLevel = 56;
		    	break;
		    case 6 :
		    	speedLevel = 71;
		    	break;
		    case 7 :
		    	speedLevel = 100;
		    	break;
	    }
	    return speedLevel;
	  }

	private void loadHelpImages()
    {
        // Clears first so repeated loads do not append duplicates. The loop runs for cnt 1, 2 and
        // 3, resolving the drawables named help_1 to help_3 through the theme.
        if(sHelpImages.size() != 0)
            sHelpImages.clear();
        for(int cnt = 1; cnt < 4; cnt++)
        {
            int drawableId = ((BaseBusinessActivity)activity).changeTheme.getResourceId((new StringBuilder("help_")).append(cnt).toString(), "drawable");
            sHelpImages.add(((BaseBusinessActivity)activity).changeTheme.getDrawable(drawableId));
        }

    }
	
	private void installApk(String filePath)
    {
        Intent intent = new Intent("android.intent.action.VIEW");
        Log.d("install", (new StringBuilder()).append("setup app path\t-\t-\t-\t").append(filePath).toString());
        // The package-archive MIME type on a file Uri sends the VIEW intent to the system package
        // installer.
        intent.setDataAndType(Uri.fromFile(new File(filePath)), "application/vnd.android.package-archive");
        ((BaseBusinessActivity)activity).startActivity(intent);
    }
	
	// Moves the level label above the thumb and shows the level for the progress
	final void updateValuePosition(int progress)
	  {
	    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
	    RelativeLayout.LayoutParams.WRAP_CONTENT);
	    DisplayMetrics dm = CommonUtils.getDisplayMetrics(activity);
	    // Step size in pixels per progress unit, computed as in CloudSpeedPage. At 1080 px wide,
	    // density 2 and widths 50 and 30, it is (1080 - 92 - 50 - 15) / 100 = 9.23.
	    float f = (dm.widthPixels - 46.0F * dm.density - seekBarWidth - thumbWidth/2) / 100.0F;
	    params.leftMargin = (int)(dm.density * 20.0F + f * progress);
	    params.topMargin = DisplayUtil.dipToPx(5.0F);
	    this.valueText.setLayoutParams(params);
	    // The bounds match levelToProgress, so a saved level shows itself again; 85 to 100 all
	    // read "7".
	    if(progress>=0&&progress<14)
	    {
	    this.valueText.setText("1");
	    }
	    else if(progress>=14&&progress<28)
	    {
	    this.valueText.setText("2");
	    }
	    else if(progress>=28&&progress<43)
	    {
	    this.valueText.setText("3");
	    }
	    else if(progress>=43&&progress<56)
	    {
	    this.valueText.setText("4");
	    }
	    else if(progress>=56&&progress<71)
	    {
	    this.valueText.setText("5");
	    }
	    else if(progress>=71&&progress<85)
	    {
	    this.valueText.setText("6");
	    }
	    else if(progress>=85)
	    {
	    this.valueText.setText("7");
	    }
	  }
	
	private void showUpdateDialog() {
		updateDialog = new MessageDialog(this.activity, false, R.style.no_title_dialog);
        // The HTML description is decoded with UTF-8 and rendered by Html.fromHtml, then the
        // concatenation turns it back into a plain string and drops its styling.
        String message = "新版本说明：" + Html.fromHtml(HttpUtils.getString(versionInfo.pkUpgradeDescription, "UTF-8")) + "下载地址" + versionInfo.pkUpgradeUrl;
        updateDialog.setMessage(message);
        updateDialog.setDialogClickListener(new UpdateDialogListener(this));
        updateDialog.show();
        // The width is set on the window after show(), to 90% of DisplayUtil.screenWidth; for
        // example, 1080 gives 972 pixels.
        WindowManager.LayoutParams params = updateDialog.getWindow().getAttributes();
        params.width = (int)(DisplayUtil.screenWidth * 0.90000000000000002D);
        updateDialog.getWindow().setAttributes(params);
	}
	
	/**
	 * The result comes back through VersionCheckCallback, which stores versionInfo and posts
	 * message 23.
	 */
	private void checkVersion() {
		((BaseBusinessActivity)activity).checkVersionUIAction.checkVersion(new VersionCheckCallback(this));
	}
	
	private void showShareDialog() {
		ShareDialog shareDialog = new ShareDialog(this.activity, R.style.no_title_dialog);
		ShareDialog.setDefaultCancelable(true);
		ShareDialog.setDefaultCanceledOnTouchOutside(false);
		shareDialog.setClickListener(new ShareClickListener(this, shareDialog));
		shareDialog.show();
		WindowManager.LayoutParams params = shareDialog.getWindow().getAttributes();
        params.width = (int)(DisplayUtil.screenWidth * 0.90000000000000002D);
        shareDialog.getWindow().setAttributes(params);
	}

	public final int getState(PageData pageArgs) {
		return 0;
	}

	@Override
	public final View createView(Activity ownerActivity, int index) {
		// Everything in this block runs once per page instance. Later calls return the cached
		// root, so the version check is not repeated.
		if(this.rootView == null)
        {
            this.rootView = LayoutInflater.from(this.activity).inflate(R.layout.settings_page, null);
            // Created here because UpdateDialogListener downloads through it once an update dialog
            // is confirmed.
            downloadManager = new DownloadManager((BaseBusinessActivity) this.activity);
            if(sHelpImages.size() != 0)
                sHelpImages.clear();
            for(int cnt = 1; cnt < 4; cnt++)
            {
                int drawableId = ((BaseBusinessActivity)activity).changeTheme.getResourceId((new StringBuilder("help_")).append(cnt).toString(), "drawable");
                sHelpImages.add(((BaseBusinessActivity)activity).changeTheme.getDrawable(drawableId));
            }

            // initViews runs before checkVersion so that updateBadge exists when message 23
            // toggles it.
            this.initViews();
            checkVersion();
        }
        return this.rootView;
	}
	
	@Override
	public final View createView(Object target, int index) {
		return createView((Activity) target, index);
	}

	
	public final void handleMessage(int what,Bundle data) {
		switch (what)
        {
        case 23:
            // Status 0 means no update; any other value marks one and shows the badge.
            int status = data.getInt("message");
            if(status == 0)
            {
                hasUpdate = false;
                updateBadge.setVisibility(View.GONE);
            } else
            {
                hasUpdate = true;
                updateBadge.setVisibility(View.VISIBLE);
            }
            break;
        case 41:
            updateDialog.cancel();
            CommonUtils.showToast(activity, "下载成功");
            // No separator is added here, because UpdateDialogListener stores apkFileName with its
            // leading "/".
            String apkPath = apkDir + apkFileName;
            Intent intent = new Intent("android.intent.action.VIEW");
            Log.d("install", (new StringBuilder()).append("setup app path\t-\t-\t-\t").append(apkPath).toString());
            intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
            ((BaseBusinessActivity)activity).startActivity(intent);
            break;
        case 42:
            // A true flag shows a lazily created dialog. False dismisses it and drops the
            // reference, so the next show builds a fresh one.
            if(data.getBoolean("progress"))
            {
                if(this.progressDialog == null)
                    this.progressDialog = CustomProgressDialog.getInstance(context);
                progressDialog.show();
            } else
            if(progressDialog != null)
            {
                progressDialog.dismiss();
                progressDialog = null;
            }
            break;
        default:
            break;
        }}

	protected final void initViews() {
		super.initViews();
		super.rightText.setVisibility(View.GONE);
		super.centerText.setText("设置");
		super.leftText.setOnClickListener(this);
		this.helpItem = (RelativeLayout)rootView.findViewById(R.id.settings_page_help_manager);
		this.helpItem.setOnClickListener(this);
		this.introItem = (RelativeLayout)rootView.findViewById(R.id.settings_page_introduction_manager);
		this.introItem.setOnClickListener(this);
		this.updateItem = (RelativeLayout)rootView.findViewById(R.id.settings_page_update_manager);
		this.updateItem.setOnClickListener(this);
		this.feedbackItem = (RelativeLayout)rootView.findViewById(R.id.settings_page_feedback_manager);
		this.feedbackItem.setOnClickListener(this);
		this.aboutItem = (RelativeLayout)rootView.findViewById(R.id.settings_page_about_manager);
		this.aboutItem.setOnClickListener(this);
		this.pushItem = (RelativeLayout)rootView.findViewById(R.id.settings_page_push_manager);
		this.pushItem.setOnClickListener(this);
		this.shareItem = (RelativeLayout) rootView.findViewById(R.id.settings_page_share_manager);
		this.shareItem.setOnClickListener(this);
		this.updateBadge = (ImageView) rootView.findViewById(R.id.settings_page_update_manager_img);
		updateBadge.setVisibility(View.GONE);
		this.pushIcon = (ImageView) rootView.findViewById(R.id.settings_page_push_manager_icon);
		// The icon reflects the saved push flag, and onClick flips both together.
		if(AppPrefs.getInstance(activity).isPushEnabled())
		this.pushIcon.setImageResource(R.drawable.ic_open);
		else
		this.pushIcon.setImageResource(R.drawable.ic_close);
		this.seekBar = (SeekBar)this.rootView.findViewById(R.id.cloud_seek_bar);
	    this.seekBar.setOnSeekBarChangeListener(this.seekBarListener);
	    this.valueText = (TextView)this.rootView.findViewById(R.id.cloud_value_text);
	    this.seekBarWidth = CommonUtils.drawableToBitmap(((BaseBusinessActivity)activity).getResources().getDrawable(R.drawable.seekbar_pop)).getWidth();
	    this.thumbWidth = CommonUtils.drawableToBitmap(((BaseBusinessActivity)activity).getResources().getDrawable(R.drawable.setspeed)).getWidth();
	    // setProgress runs after valueText and both widths are set, because it can call back into
	    // updateValuePosition. The level string must parse as an integer.
	    this.seekBar.setProgress(levelToProgress(Integer.valueOf(AppPrefs.getInstance(this.activity).getSpeedLevel()).intValue()));
	    // Also placed directly, because setProgress gives no callback when the bar already holds
	    // that value.
	    updateValuePosition(levelToProgress(Integer.valueOf(AppPrefs.getInstance(this.activity).getSpeedLevel()).intValue()));
	}
	
	

	public final int leave(PageData arg) {
		return 0;
	}

	@Override
	public final void onClick(View view) {
		// Rows are matched by identity against the views found in initViews; a view matching none
		// does nothing.
		if (super.leftText == view)
	      ((BaseBusinessActivity)this.activity).onBackPressed();
	    else if(introItem == view)
	    {
	    	HelpPage help = new HelpPage((BaseBusinessActivity) this.activity);
			((BaseBusinessActivity)this.activity).changePage(help, 0);
		}
	    else if(helpItem == view)
        {
	    	Intent newsIntent = new Intent();
			newsIntent.setClass(this.activity, OnlineHelpActivity.class);
			((BaseBusinessActivity)this.activity).startActivity(newsIntent);
        }
	    else if(updateItem == view)
        {
	    	// Only message 23 sets hasUpdate, and VersionCheckCallback stores versionInfo before
	    	// posting it, so versionInfo is set here.
	    	if(hasUpdate) {
        		updateDialog = new MessageDialog(this.activity, false, R.style.no_title_dialog);
                String message = "新版本说明：" + Html.fromHtml(HttpUtils.getString(versionInfo.pkUpgradeDescription, "UTF-8")) + "下载地址" + versionInfo.pkUpgradeUrl;
                updateDialog.setMessage(message);
                updateDialog.setDialogClickListener(new UpdateDialogListener(this));
                updateDialog.show();
                WindowManager.LayoutParams params = updateDialog.getWindow().getAttributes();
                params.width = (int)(DisplayUtil.screenWidth * 0.90000000000000002D);
                updateDialog.getWindow().setAttributes(params);
        	}
        	else {
        		CommonUtils.showToast(this.activity, "已经是最新版本");
        	}
        }
	    else if(aboutItem == view)
        {
	    	AboutPage about = new AboutPage((BaseBusinessActivity) this.activity);
			((BaseBusinessActivity)this.activity).changePage(about, 0);
        }
	    else if(feedbackItem == view)
        {
	    	FeedbackPage about = new FeedbackPage((BaseBusinessActivity) this.activity);
			((BaseBusinessActivity)this.activity).changePage(about, 0);
        }
	    else if(pushItem == view)
        {
        	// Toggles the push service and the saved flag together so the icon, the preference and
        	// the service stay in step. Starting passes the value MetaDataUtils returns for
        	// "api_key".
        	if(AppPrefs.getInstance(activity).isPushEnabled())
        	{
        		PushManager.stopWork(activity);
        		AppPrefs.getInstance(activity).setPushEnabled(false);
        		pushIcon.setImageResource(R.drawable.ic_close);
        	}
        	else
        	{
        		PushManager.startWork(((BaseBusinessActivity)activity).getApplicationContext(),0, MetaDataUtils.getMetaData(activity, "api_key"));
        		AppPrefs.getInstance(activity).setPushEnabled(true);
        		pushIcon.setImageResource(R.drawable.ic_open);
        	}
        }
	    else if(shareItem == view)
        { 
        	// Same dialog setup as showShareDialog. ShareClickListener gets this dialog so it can
        	// close it after a share starts.
        	ShareDialog shareDialog = new ShareDialog(this.activity, R.style.no_title_dialog);
    		ShareDialog.setDefaultCancelable(true);
    		ShareDialog.setDefaultCanceledOnTouchOutside(false);
    		shareDialog.setClickListener(new ShareClickListener(this, shareDialog));
    		shareDialog.show();
    		WindowManager.LayoutParams params = shareDialog.getWindow().getAttributes();
            params.width = (int)(DisplayUtil.screenWidth * 0.90000000000000002D);
            shareDialog.getWindow().setAttributes(params);
        }
	}
	  
}
