/*
 * Lists the current user's capture or alarm files for cloud upload. getState and message 51 show a
 * progress dialog and have the activity's directory scanner scan the chosen folder, with this page
 * as the callback. onProgress copies the scanned list into items and posts message 32, whose
 * handler drops the dialog and hands items to the adapter. Tapping a row opens a
 * VideoThumbnailPage for that item, using the adapter's loaded name.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;

import java.util.ArrayList;

public final class CloudUploadFolderPage extends BaseTitlePage implements
		View.OnClickListener, AdapterView.OnItemClickListener,TaskCallback {
	MediaResourceAdapter adapter;
	/**
	 * Shared with the adapter: onProgress refills it and message 32 passes it to setItems.
	 */
	ArrayList items = new ArrayList();
	ListView listView;
	CustomProgressDialog progressDialog;
	/**
	 * true scans AppPrefs.captureDir and false scans AppPrefs.alarmDir, each with "/" plus the
	 * username appended.
	 */
	boolean capture = false;
	
	public CloudUploadFolderPage(BaseBusinessActivity paramBaseBusinessActivity,boolean capture) {
		super(paramBaseBusinessActivity);
		this.capture = capture;
	}

	 private void refreshMedia()
	  {
	    ((BaseBusinessActivity)this.activity).sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", 
	      Uri.parse("file://" + Environment.getExternalStorageDirectory())));
	  }
	@Override
	public final int getState(PageData paramState) {
		super.getState(paramState);
		((BaseBusinessActivity) this.activity).mediaTag = 3;
		// No new scan or dialog is started while AppState.scanning is set.
		if (!AppState.scanning) {
			if (this.progressDialog == null)
				this.progressDialog = CustomProgressDialog.show(this.context);
			this.progressDialog.show();
			// With a captureDir of "/sdcard/cap" and username "u1", the scanned folder is
			// "/sdcard/cap/u1".
			if(capture)
			{
			((BaseBusinessActivity)this.activity).mediaSourceScannerDirAction.scanDirectory(this, AppPrefs.captureDir+"/"+ServerConfig.username);
			this.centerText.setText("抓拍文件");
			}else
			{
			((BaseBusinessActivity)this.activity).mediaSourceScannerDirAction.scanDirectory(this, AppPrefs.alarmDir+"/"+ServerConfig.username);
			this.centerText.setText("告警文件");
			}
		}
		return 0;
	}

	@Override
	public final View createView(Activity paramActivity, int paramInt) {
		super.createView(paramActivity, paramInt);
		if (this.contentView == null) {
			((BaseBusinessActivity) this.activity).mediaTag = 3;
			this.contentView = ((BaseBusinessActivity) this.activity).changeTheme
					.inflateLayout(this.activity, "media_resource_page_yun");
			this.adapter = new MediaResourceAdapter(this.activity);
			initViews();
		}
		return this.contentView;
	}

	@Override
	public final View createView(Object paramObject, int paramInt) {
		return createView((Activity) paramObject, paramInt);
	}

	@Override
	public final void handleMessage(int paramInt, Bundle paramBundle) {
		super.handleMessage(paramInt, paramBundle);
		switch (paramInt) {
		// Posted by onProgress after a scan delivers its list. The dialog is dropped and the
		// adapter gets the new items before loadNames is called on them.
		case 32:
			if (this.progressDialog != null) {
				this.progressDialog.dismiss();
				this.progressDialog = null;
			}
			this.adapter.setItems(this.items);
			this.adapter.loadNames();
			return;

		// Only redraws the list with its current items.
		case 35:
			if (this.progressDialog != null) {
				this.progressDialog.dismiss();
				this.progressDialog = null;
			}
			this.adapter.notifyDataSetChanged();
			return;

		// Rescans the same folder that getState chooses, without changing the title.
		case 51:
			if (this.progressDialog == null)
				this.progressDialog = CustomProgressDialog.show(this.context);
			this.progressDialog.show();
			if(capture)
			{
			((BaseBusinessActivity)this.activity).mediaSourceScannerDirAction.scanDirectory(this, AppPrefs.captureDir+"/"+ServerConfig.username);
			}else
			{
			((BaseBusinessActivity)this.activity).mediaSourceScannerDirAction.scanDirectory(this, AppPrefs.alarmDir+"/"+ServerConfig.username);
			}
			return;

		default:
			return;
		}
	}

	@Override
	public final void onClick(View paramView) {
		if (paramView == this.leftText)
			((BaseBusinessActivity) this.activity).onBackPressed();
	}

	@Override
	public final int leave(PageData paramState) {
		return 0;
	}

	@Override
	public final void onItemClick(AdapterView<?> paramAdapterView,
			View paramView, int paramInt, long paramLong) {
		// The item's path picks mediaTag: 1 when it contains captureDir, tested first, and 2 when
		// it contains alarmDir. Otherwise the tag set earlier stays.
		MediaItem localMediaItem = this.adapter.getItemAt(paramInt);
		if(localMediaItem.path.contains(AppPrefs.captureDir))
		{
			((BaseBusinessActivity) this.activity).mediaTag = 1;
		}else if(localMediaItem.path.contains(AppPrefs.alarmDir))
		{
			((BaseBusinessActivity) this.activity).mediaTag = 2;
		}
		VideoThumbnailPage localVideoThumbnailPage = new VideoThumbnailPage(
				(BaseBusinessActivity) this.activity);
		// loadedNames is read at the same position as the item, so it needs a name for each
		// adapter row.
		localVideoThumbnailPage.setFolderFromYun(localMediaItem,
				(String) this.adapter.loadedNames.get(paramInt),true);
		((BaseBusinessActivity) this.activity).changePage(
				localVideoThumbnailPage, 0);
	}

	@Override
	protected final void initViews() {
		super.initViews();
		this.centerText.setText("");
		this.leftText.setOnClickListener(this);
		this.listView = ((ListView) this.contentView.findViewById(((BaseBusinessActivity)this.activity).changeTheme.getResourceId(
				"media_source_list", "id")));
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(this);
	}

	@Override
	public void onFail(int arg0, String arg1) {
	}

	@Override
	public void onProgress(Object arg0, int arg1) {
		// A null result is ignored; otherwise the list is replaced, not merged.
		if (arg0 != null) {
			this.items.clear();
			this.items.addAll((ArrayList) arg0);
			Message message = Message.obtain();
			message.what = 32;
			((BaseBusinessActivity) this.activity).updateUIHandler
					.sendMessage(message);
		}

	}

	@Override
	public void onResult(Object arg0) {
	}

	@Override
	public void onStart2() {
	}
}
