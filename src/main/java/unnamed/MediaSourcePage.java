/*
 * Switches one list view among a local directory, an alarm directory and a cloud file list, and
 * keeps the chosen source in the host activity's mediaTag. Directory scans report through
 * onProgress into fetchedItems and message 32. Cloud requests report through onResult into items
 * and message 33, or into message 1000020 or 1000021 on an ErrorInfo. Every view change happens in
 * handleMessage, driven by codes posted to the host's updateUIHandler. One progress dialog and the
 * enabled state of the source tabs are shared across these paths: each request shows the dialog,
 * and the result messages dismiss it and enable the tabs again.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.ShowMediaFromYun;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Page listing local captures, alarm captures and cloud files. mediaTag on the host activity picks
 * the source: 1 is the local dir, 2 is the alarm dir, 3 is the cloud list. Results come back
 * through TaskCallback and are applied in handleMessage.
 */
public final class MediaSourcePage extends BaseTitlePage implements
		View.OnClickListener, AdapterView.OnItemClickListener, RadioGroup.OnCheckedChangeListener, TaskCallback {
	
	RadioGroup mediaTypeGroup;
	RadioButton cutRadio,unusedRadio,alarmRadio,cloudRadio;
	LinearLayout bottomBar;
	TextView dyTab,mineTab;
	ListView fileListView;
	ImageView testPicView;
	/**
	 * Adapter for directory listings; its deleteMode flag is toggled by the title button and read
	 * when rows are redrawn.
	 */
	MediaResourceAdapter listAdapter;
	/**
	 * Adapter for cloud files; message 33 puts it on fileListView for a fresh load.
	 */
	CloudListAdapter previewAdapter; 
	/**
	 * Created lazily. Each result handler dismisses it and sets it to null, so the next request
	 * builds a new one.
	 */
	CustomProgressDialog progressDialog;
	MorePopupWindow morePopup;
	BitmapStore bitmapStore;
	

	/**
	 * These four fields take the FTP host, user name, password and port from the latest cloud
	 * result; the port string is parsed into totalCount.
	 */
	String folderName;
	String folderTitle;
	String folderPath;
	int totalCount;

	String fileId;
	
	/**
	 * 1 marks the next cloud result as a fresh load. Load-more sets it to the current item count
	 * so message 33 keeps the adapter in place, and message 33 resets it to 1. With exactly one
	 * item loaded, a load-more also counts as fresh.
	 */
	int loadState = 1;

	/**
	 * Holds the latest directory scan. onProgress clears and refills it, and message 33 empties it
	 * when the cloud list takes over.
	 */
	ArrayList<Object> fetchedItems = new ArrayList<Object>();
	/**
	 * Replaced by the result's own list object in onResult, not copied into.
	 */
	ArrayList<CloudFile> items = new ArrayList<CloudFile>();
	boolean unusedFlag = false;
	/**
	 * Picks the directory that message 51 rescans while mediaTag is 3: true for localDir, false
	 * for alarmDir.
	 */
	boolean useCutFolder = false;
	private boolean firstLoad = true;

	public MediaSourcePage(BaseBusinessActivity activity) {
		super(activity);
	}

	@Override
	public int getState(PageData state) {
		super.getState(state);

		// For sources 1 and 2 the dialog is shown and a scan of the user's folder starts; the
		// files come back through onProgress and message 32.
		if (((BaseBusinessActivity) hostActivity).mediaTag == 1) {
			LogUtil.log("test", "progressDialog No -------> 1");
			if (progressDialog == null) {
				progressDialog = CustomProgressDialog.show(context);
			}
			progressDialog.show();
			((BaseBusinessActivity) hostActivity).mediaSourceScannerDirAction.scanDirectory(
					MediaSourcePage.this, AppPrefs.localDir
							+ "/" + ServerConfig.username);
		} else if (((BaseBusinessActivity) hostActivity).mediaTag == 2) {
			LogUtil.log("test", "progressDialog No -------> 2");
			if (progressDialog == null) {
				progressDialog = CustomProgressDialog.show(context);
			}
			progressDialog.show();
			((BaseBusinessActivity) hostActivity).mediaSourceScannerDirAction.scanDirectory(
					MediaSourcePage.this, AppPrefs.alarmDir + "/"
							+ ServerConfig.username);
		}  else if (((BaseBusinessActivity) hostActivity).mediaTag == 3) {
			// A pending media path flagged in AppState is used once. It is copied to pendingUrl
			// and cleared in AppState, then message 12 moves it to imagePath and opens the upload
			// input dialog.
			if (AppState.hasPendingMedia && AppState.pendingMediaPath != "") {
				pendingUrl = AppState.pendingMediaPath;
				AppState.hasPendingMedia = false;
				AppState.pendingMediaPath = "";
				((BaseBusinessActivity) hostActivity).updateUIHandler.sendEmptyMessage(12);
			}
		}

		return 0;
	}

	@Override
	public View createView(Activity activity, int animId) {
		super.createView(activity, animId);
		 
		((BaseBusinessActivity) hostActivity)
				.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);

		// The views, adapters and loaders are built only on the first call; later calls return the
		// same pageView with its listeners kept.
		if (pageView == null) {
			pageView = ((BaseBusinessActivity) hostActivity).changeTheme.inflate(
					hostActivity, "media_resource_page");

			listAdapter = new MediaResourceAdapter(hostActivity);

			previewAdapter = new CloudListAdapter(hostActivity);

			thumbnailCache = new ImageLoader(hostActivity);
			bitmapStore = new BitmapStore(hostActivity);
			initViews();
		}
		AppState.refreshSkipped = false;
		return pageView;
	}

	@Override
	public View createView(Object object, int animId) {
		// A non-Activity argument makes this cast throw ClassCastException.
		return createView((Activity) object, animId);
	}

	@Override
	protected void initViews() {
		super.initViews();
		rightText.setText(((BaseBusinessActivity) hostActivity).changeTheme.getString(((BaseBusinessActivity) hostActivity).changeTheme
		.getResourceId("media_source_manager", "string")));
		centerText.setText(((BaseBusinessActivity) hostActivity).changeTheme.getString(((BaseBusinessActivity) hostActivity).changeTheme
		.getResourceId("main_layout_4", "string")));
		leftText.setBackgroundResource(R.drawable.bar_btn_home);

		// These views are looked up by themed resource names instead of R ids, so the theme's
		// layout must define the ids group and media_source_list.
		mediaTypeGroup = (RadioGroup) pageView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme
				.getResourceId("group", "id"));
		mediaTypeGroup.setOnCheckedChangeListener(this);

		cutRadio = (RadioButton) pageView
				.findViewById(R.id.media_source_cut_rb);

		alarmRadio = (RadioButton) pageView
				.findViewById(R.id.media_source_alarm_rb);

		cloudRadio = (RadioButton) pageView
				.findViewById(R.id.media_source_cloud_rb);
		bottomBar = (LinearLayout) pageView
				.findViewById(R.id.bottom_chose);

		// The cloud sub-tab bar stays hidden until the cloud radio button is checked.
		bottomBar.setVisibility(View.GONE);
		dyTab = (TextView) pageView
				.findViewById(R.id.dy_btn);

		mineTab = (TextView) pageView
				.findViewById(R.id.mine_btn);
		
		dyTab.setOnClickListener(this);
		mineTab.setOnClickListener(this);
	
		rightText.setOnClickListener(this);
		leftText.setOnClickListener(this);
		
		

		fileListView = (ListView) pageView
				.findViewById(((BaseBusinessActivity) hostActivity).changeTheme
						.getResourceId("media_source_list", "id"));
		
		ScrollStateForwarder listener = new ScrollStateForwarder(scrollCallback);
		    
		fileListView.setOnScrollListener(listener);
		fileListView.setAdapter(listAdapter);
		
		fileListView.setOnItemClickListener(this);
		
		testPicView = (ImageView) pageView
				.findViewById(R.id.test_pic);
	}

	/**
	 * Set when the page is constructed, so it already exists when createView calls initViews and
	 * wraps it for the list.
	 */
	ScrollStateListener scrollCallback = new ProgressListener(this);

	@Override
	public void onStart2() {
	}

	@Override
	public boolean handleBack() {
		// Enables the source tabs again, because onCheckedChanged disables them while a load is
		// pending.
		setTabsClickable(true);
		return super.handleBack();
	}

	@Override
	public int leave(PageData state) {
		return 0;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The tabs stay disabled until message 32, 33, 35 or 109 enables them again, so another
		// source cannot be picked in the middle of a load.
		setTabsClickable(false);
		LogUtil.log("test", "progressDialog No -------> 6");
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.show(context);
		}
		progressDialog.show();
		switch (checkedId) {
		case R.id.media_source_cut_rb:
			fileListView.setDividerHeight(4);
			// Leaving the cloud view puts the directory adapter back, because message 33 had
			// replaced it with previewAdapter.
			if(((BaseBusinessActivity) hostActivity).mediaTag == 3){
				fileListView.setAdapter(listAdapter);
			}
			((BaseBusinessActivity) hostActivity).mediaTag = 1;
			
			
			bottomBar.setVisibility(View.GONE);
			// The title button's label follows deleteMode: "取消" while delete mode is on, "管理"
			// while it is off.
			if (listAdapter.deleteMode) {
				rightText.setText("取消");
			} else {
				rightText.setText("管理");
			}
			rightText.setBackgroundResource(R.color.bar_black);
			((BaseBusinessActivity) hostActivity).mediaSourceScannerDirAction.scanDirectory(
					MediaSourcePage.this, AppPrefs.localDir
							+ "/" + ServerConfig.username);
			break;
		case R.id.media_source_alarm_rb:
			fileListView.setDividerHeight(4);
			if(((BaseBusinessActivity) hostActivity).mediaTag == 3){
				fileListView.setAdapter(listAdapter);
			}
			((BaseBusinessActivity) hostActivity).mediaTag = 2;
			bottomBar.setVisibility(View.GONE);
			if (listAdapter.deleteMode) {
				rightText.setText("取消");
			} else {
				rightText.setText("管理");
			}
			rightText.setBackgroundResource(R.color.bar_black);
			((BaseBusinessActivity) hostActivity).mediaSourceScannerDirAction.scanDirectory(
					MediaSourcePage.this, AppPrefs.alarmDir + "/"
							+ ServerConfig.username);
			break;
		case R.id.media_source_cloud_rb:
			fileListView.setDividerHeight(0);
			((BaseBusinessActivity) hostActivity).mediaTag = 3;	
			// An empty label makes a later title-button click take the else branch in onClick and
			// open the MorePopupWindow.
			rightText.setText("");
			bottomBar.setVisibility(View.VISIBLE);
			updateTabStyle(true);
			rightText.setBackgroundResource(R.drawable.screenshot_normals);

			// The first cloud page asks for 10 items with isOwnFlag "0", the same request the
			// dyTab sends, so cloudMode is set to true to match.
			CloudFilesRequest request = new CloudFilesRequest();
		    request.pageCount=10;
		    request.pageNum=1;
		    request.isOwnFlag = "0";
			((BaseBusinessActivity) hostActivity).getCloudListUIAction.getCloudList(request,this);
		    AppState.cloudMode=true;
			break;
		default:
			break;
		}
	}

	private void setTabsClickable(boolean clickable) {
		cutRadio.setClickable(clickable);
		alarmRadio.setClickable(clickable);
		cloudRadio.setClickable(clickable);
	}

	@Override
	public void onClick(View v) {
		// The branch follows the current label. "取消" turns delete mode off, "管理" turns it on, and
		// any other text, such as the empty cloud label, opens the popup. Every branch then posts
		// message 35, which redraws listAdapter for the new deleteMode.
		if (v == rightText) {

			if (rightText.getText().equals("取消")) {
				rightText.setText(((BaseBusinessActivity) hostActivity).changeTheme
								.getString(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
												"media_source_manager",
												"string")));
				listAdapter.deleteMode = false;
			} else if(rightText.getText().equals("管理")){
				rightText.setText(((BaseBusinessActivity) hostActivity).changeTheme.getString(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("btn_text_cancel","string")));
				listAdapter.deleteMode = true;
			}else{
				morePopup = new MorePopupWindow(hostActivity, moreClickListener);
				morePopup.showAtLocation((View) ((BaseBusinessActivity) hostActivity).findViewById(R.id.main),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				
			}
			((BaseBusinessActivity) hostActivity).updateUIHandler.sendEmptyMessage(35);
		}

		if (v == leftText) {
			((BaseBusinessActivity) hostActivity).onBackPressed();
		}
		
		// dyTab (cloudMode true, isOwnFlag "0") and mineTab (cloudMode false, isOwnFlag "1") send
		// a request only when the mode actually changes; tapping the tab that is already active
		// just restyles it.
		if(v==dyTab){
			if(!AppState.cloudMode){
				CloudFilesRequest request = new CloudFilesRequest();
			    request.pageCount=10;
			    request.pageNum=1;
			    request.isOwnFlag = "0";
				((BaseBusinessActivity) hostActivity).getCloudListUIAction.getCloudList(request,this);
			}
			AppState.cloudMode=true;
			updateTabStyle(AppState.cloudMode);
		}
		if(v==mineTab){
			if(AppState.cloudMode){
				CloudFilesRequest request = new CloudFilesRequest();
			    request.pageCount=10;
			    request.pageNum=1;
			    request.isOwnFlag = "1";
				((BaseBusinessActivity) hostActivity).getCloudListUIAction.getCloudList(request,this);				
			}
			AppState.cloudMode=false;
			updateTabStyle(AppState.cloudMode);
		}
 
	}	

	@Override
	public void onItemClick(AdapterView arg0, View arg1, int position, long arg3) {

		// In the directory views, mediaTag is set from the tapped path, checking localDir first
		// and then alarmDir. A path containing neither leaves mediaTag unchanged.
		if (((BaseBusinessActivity) hostActivity).mediaTag != 3) {
			MediaItem selectedItem = listAdapter.getItemAt(position);

			// 设置localDir还是alarmDir
			if (selectedItem.path.contains(AppPrefs.localDir)) {
				((BaseBusinessActivity) hostActivity).mediaTag = 1;
			} else if (selectedItem.path.contains(AppPrefs.alarmDir)) {
				((BaseBusinessActivity) hostActivity).mediaTag = 2;

			}
			VideoThumbnailPage thumbnailPage = new VideoThumbnailPage(
					((BaseBusinessActivity) hostActivity));
			// loadedNames is indexed by the same position and is filled by loadNames in message
			// 32.
			thumbnailPage.setFolder(selectedItem, (String) listAdapter.loadedNames
					.get(position));
			((BaseBusinessActivity) hostActivity).changePage(thumbnailPage,
					0);

		} else {
			int preview_type = ((BaseBusinessActivity) hostActivity).mediaTag;
		}

	}

	@Override
	public void onResult(Object object) {
		LogUtil.log("test", "finishProgress进入");
		// Only stores data and posts a message; all view work waits for handleMessage.
		if (object != null) {
			if (object instanceof CloudFilesResult) {
				// items is emptied first and then replaced by the result's list when one is
				// present, so a null list leaves the cloud view empty.
				if(items==null){
					items = new ArrayList<CloudFile>();
				}else{
					items.clear();
				}
				CloudFilesResult cloudFilesResult = (CloudFilesResult) object;
				if (cloudFilesResult.cloudFiles != null) {
					items = (ArrayList<CloudFile>) cloudFilesResult.cloudFiles;
				}
				folderName = cloudFilesResult.ftpIp;
				folderTitle = cloudFilesResult.ftpUserName;
				folderPath = cloudFilesResult.ftpPassword;
				// ftpPort must be a numeric string; a null or non-numeric value makes parseInt
				// throw NumberFormatException before message 33 is posted.
				totalCount = Integer.parseInt(cloudFilesResult.ftpPort);
				Message msg = Message.obtain();
				msg.what = 33;
				((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(msg);
			}

			// The message code follows cloudMode, and the error code travels under "status"; both
			// handlers treat 0 as success.
			if (object instanceof ErrorInfo) {
				ErrorInfo error = (ErrorInfo) object;
				Message msg = Message.obtain();
				if(AppState.cloudMode){
					msg.what = 1000020;
				}else{
					msg.what = 1000021;					
				}

				Bundle bundle=new Bundle();
				bundle.putInt("status", error.errorCode);
				msg.setData(bundle);
				((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(msg);
			}

		}
	}

	@Override
	public void onFail(int requesId, String error) {
	}

	@Override
	public void onProgress(Object object, int progress) {
		LogUtil.log("test", "finishProgress进入");
		// A non-null result must be an ArrayList, or the cast throws ClassCastException. A null
		// result posts nothing, so the dialog stays up.
		if (object != null) {
			fetchedItems.clear();
			fetchedItems.addAll((ArrayList<Object>) object);
			Message msg = Message.obtain();
			msg.what = 32;
			((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(msg);
		}

	}
	
	 private View.OnClickListener moreClickListener = new MediaPickerClickListener(this);
	
	
	/**
	 * true highlights dyTab and dims mineTab, false does the reverse; callers pass cloudMode.
	 */
	private void updateTabStyle(boolean check) {
		if (check) {
			dyTab.setTextColor(((BaseBusinessActivity) hostActivity).getResources()
					.getColor(R.color.yun_text_pressed));
			dyTab.setBackgroundResource(R.color.yun_back_pressed);
			mineTab.setTextColor(((BaseBusinessActivity) hostActivity).getResources()
					.getColor(R.color.yun_text_nomorl));
			mineTab.setBackgroundResource(R.color.yun_back_nomorl);
		} else {
			dyTab.setTextColor(((BaseBusinessActivity) hostActivity).getResources()
					.getColor(R.color.yun_text_nomorl));
			dyTab.setBackgroundResource(R.color.yun_back_nomorl);
			mineTab.setTextColor(((BaseBusinessActivity) hostActivity).getResources()
					.getColor(R.color.yun_text_pressed));
			mineTab.setBackgroundResource(R.color.yun_back_pressed);
		}
	}
	
	
	/**
	 * Sends ACTION_MEDIA_MOUNTED with a file URI for the external storage root.
	 */
	private void broadcastMediaMounted() {
		((BaseBusinessActivity) hostActivity).sendBroadcast((new Intent(
				Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
						+ Environment.getExternalStorageDirectory()))));
	}
	
		
	 @Override
	public void handleMessage(int what, Bundle msg) {
		 // The base page handles every code first, and the cases below then add this page's own
		 // work.
		 super.handleMessage(what, msg);
			switch (what) {
			// Directory listing ready: show fetchedItems, build the names onItemClick reads, close
			// the dialog and enable the tabs.
			case 32:
				LogUtil.log("test", "数量------->" + fetchedItems.size());
				listAdapter.setItems(fetchedItems);
				listAdapter.loadNames();
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				setTabsClickable(true);
				break;
			case 33:
				// A fresh load swaps in previewAdapter and empties the directory adapter. Example:
				// with 10 items loaded, load-more sets loadState to 10 and asks for 20, so this
				// swap is skipped.
				if(loadState==1){				
					fileListView.setAdapter(previewAdapter);
					fetchedItems.clear();
					listAdapter.setItems(fetchedItems);
					LogUtil.log("test12", "fileListView.getDividerHeight()---------> "+fileListView.getDividerHeight());			
				}

				previewAdapter.setItems(items);
				previewAdapter.notifyDataSetChanged();
				loadState=1;
				if(items!=null){					
					for (int i = 0; i < items.size(); i++) {
						String cacheKey;
						// indexOf > 0 requires the extension after the first character and
						// anywhere in the string. For example, "clip.mp4" matches and builds the
						// key "clip.mp4_400x300".
						if(items.get(i).thumbnailUrl.indexOf(".mov")>0||items.get(i).thumbnailUrl.indexOf(".mp4")>0||items.get(i).thumbnailUrl.indexOf(".3gp")>0){
							cacheKey = items.get(i).thumbnailUrl + "_"+ 400 + "x"+ 300;
							// Every non-word character is dropped, so "clip.mp4_400x300" becomes
							// "clipmp4_400x300". The frame is looked up and saved under this form.
							String cacheKeys =cacheKey.replaceAll("[^\\w]", "");
							Bitmap bitmap = thumbnailCache
							.getCachedBitmap(cacheKeys);
							if(bitmap==null){
							// The frame is fetched off the UI thread; 109 redraws the list once
							// it is kept.
							final String videoUrl = items.get(i).thumbnailUrl;
							new Thread(new Runnable() {
								@Override
								public void run() {
									try {
										bitmapStore.save(cacheKeys, decodeVideoFrame(videoUrl, 720, 540));
									} catch (IOException e) {
										e.printStackTrace();
									}
									((BaseBusinessActivity) hostActivity).updateUIHandler.sendEmptyMessage(109);
								}
							}).start();
							}
							// thumbnailUrl is overwritten with the cache key. After this loop the
							// items hold keys rather than their original names.
							items.get(i).thumbnailUrl=cacheKey;
						}else{
							// Non-video items get the same size suffix without stripping; the
							// loader is then asked for every item, video or not.
							cacheKey = items.get(i).thumbnailUrl + "_"+ 400 + "x"+ 300;
							items.get(i).thumbnailUrl=cacheKey;
						}
						// Each load callback posts 109, which redraws previewAdapter.
						thumbnailCache.load(cacheKey, new ImageLoadListenerImpl(this),
								false);
					}
				}
				setTabsClickable(true);
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				break;
			case 35:
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				listAdapter.notifyDataSetChanged();
				setTabsClickable(true);
				break;
			// Rescans the current directory source onto the directory adapter. With mediaTag 3,
			// useCutFolder chooses localDir or alarmDir, and message 32 later closes the dialog.
			case 51:
				LogUtil.log("test", "progressDialog No -------> 3");
				if (progressDialog == null) {
					progressDialog = CustomProgressDialog.show(context);
				}
				progressDialog.show();
				fileListView.setAdapter(listAdapter);
				if (((BaseBusinessActivity) hostActivity).mediaTag == 1) {
					((BaseBusinessActivity) hostActivity).mediaSourceScannerDirAction.scanDirectory(
							MediaSourcePage.this, AppPrefs.localDir
									+ "/" + ServerConfig.username);
				} else if (((BaseBusinessActivity) hostActivity).mediaTag == 2) {
					((BaseBusinessActivity) hostActivity).mediaSourceScannerDirAction.scanDirectory(
							MediaSourcePage.this, AppPrefs.alarmDir
									+ "/" + ServerConfig.username);
				} else if (((BaseBusinessActivity) hostActivity).mediaTag == 3) {
					if (useCutFolder) {
						((BaseBusinessActivity) hostActivity).mediaSourceScannerDirAction
								.scanDirectory(MediaSourcePage.this,
										AppPrefs.localDir + "/"
												+ ServerConfig.username);
					} else {
						((BaseBusinessActivity) hostActivity).mediaSourceScannerDirAction
								.scanDirectory(MediaSourcePage.this,
										AppPrefs.alarmDir + "/"
												+ ServerConfig.username);
					}
				}

				break;
			case 109:
				LogUtil.log("test", "UPDATE_GET_MPLIST_PREVIEW_PAGE更新");
				previewAdapter.notifyDataSetChanged();
				setTabsClickable(true);
				break;
			// A result from the mine tab: after the toast, the first mine page (isOwnFlag "1") is
			// requested again.
			case 1000021:
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
				if(msg.getInt("status")==0){
					CommonUtils.showToast(hostActivity, "成功");
				}else{
					CommonUtils.showToast(hostActivity, "失败");
				}
				CloudFilesRequest requestyn = new CloudFilesRequest();
			    requestyn.pageCount=10;
			    requestyn.pageNum=1;
			    requestyn.isOwnFlag = "1";
				((BaseBusinessActivity) hostActivity).getCloudListUIAction.getCloudList(requestyn,this);				
				break;
			// Same for the dy tab. The dialog is not closed here; the reload's message 33 closes
			// it.
			case 1000020:
			    if(msg.getInt("status")==0){
			    	CommonUtils.showToast(hostActivity, "成功");
			    }else{
					CommonUtils.showToast(hostActivity, "失败");
			    }
			    CloudFilesRequest request = new CloudFilesRequest();
			    request.pageCount=10;
			    request.pageNum=1;
			    request.isOwnFlag = "0";
				((BaseBusinessActivity) hostActivity).getCloudListUIAction.getCloudList(request,this);
				
				
				break;
			// Opens the text-entry dialog whose confirm uploads imagePath. The width is set to 7/9
			// of the screen after show(); for example, 1080 px gives 1080 * 7 / 9 = 840.
			case 1121122:
				ConfirmDialog dialog2 = new ConfirmDialog(hostActivity,
						"", R.style.no_title_dialog,false,true);
				dialog2.setButtonListener(new InputDialogListener(this, dialog2));
				
				dialog2.show();

				WindowManager.LayoutParams lp2 = dialog2.getWindow().getAttributes();   
				lp2.width = DisplayUtil.screenWidth * 7 / 9;   
				dialog2.getWindow().setAttributes(lp2);
				break;
			// Load-more for the dy tab asks again for page 1 with pageCount grown by 10 instead of
			// fetching page 2. Example: 20 items gives pageCount 30 and loadState 20.
			case 1235321:
				CloudFilesRequest requestm = new CloudFilesRequest();
			    loadState=items.size();
			    requestm.pageCount=items.size()+10;
			    requestm.pageNum=1;
			    requestm.isOwnFlag = "0";
				((BaseBusinessActivity) hostActivity).getCloudListUIAction.getCloudList(requestm,this);
				break;
			case 1235322:
				CloudFilesRequest requestn = new CloudFilesRequest();
				 loadState=items.size();
			    requestn.pageCount=items.size()+10;
			    requestn.pageNum=1;
			    requestn.isOwnFlag = "1";
				((BaseBusinessActivity) hostActivity).getCloudListUIAction.getCloudList(requestn,this);
				break;
			// Each of codes 12, 8, 9 and 10 sets imagePath and then opens the input dialog through
			// 1121122.
			case 12:
				imagePath = pendingUrl;
				((BaseBusinessActivity) hostActivity).updateUIHandler.sendEmptyMessage(1121122);
				break;
			case 8:
				imagePath = AppPrefs.captureDir+ "/imagetestcut.jpg";
				((BaseBusinessActivity) hostActivity).updateUIHandler.sendEmptyMessage(1121122);
				break;				
			case 9:
				imagePath = AppPrefs.captureDir+ "/video.mp4";
				((BaseBusinessActivity) hostActivity).updateUIHandler.sendEmptyMessage(1121122);
				break;
			case 10: {
				 String imgNo = msg.getString("imgNo");
				 String imgPath = msg.getString("imgPath");
				 String imgSize = msg.getString("imgSize");
				 String imgName = msg.getString("imgName");
				 imagePath = imgPath;
				 ((BaseBusinessActivity) hostActivity).updateUIHandler.sendEmptyMessage(1121122);
			  
			  }
			   break;
			case 11: {
				 // The "fail" extra must not be null, or equals throws. "failure" picks the first
				 // toast and any other value picks the second.
				 String msgTypes = msg.getString("fail");
				 if(progressDialog != null){
					 progressDialog.dismiss();
					 progressDialog = null;
				 }
				 if (msgTypes.equals("failure")) {
					 CommonUtils.showToast(hostActivity, "图片获取失败，请重试！");
				} else {
					 CommonUtils.showToast(hostActivity, "返回错误，请重试！");
				}
			  
			  }
			   break;
			case 13:
				// uploading reports whether FileUploadTask succeeded. On success the uploaded file
				// is registered with operType "0", while DeleteCloudFileConfirmListener sends "1".
				if (uploading) {
					ProgramDetail programDetail = new ProgramDetail();
					programDetail.content = inputText;
					programDetail.fileName = uploadName;
					programDetail.operType = "0";
					programDetail.title = "yunfile";
					((BaseBusinessActivity) hostActivity).addOrDelFilesUIAction.addOrDeleteFiles(programDetail,this);
				} else {
					if (progressDialog != null) {
						progressDialog.dismiss();
						progressDialog = null;
					}
					CommonUtils.showToast(hostActivity, "图片上传失败");
				}
				// Cleared on both outcomes so the next upload starts empty. The ProgramDetail
				// above keeps its own references to the old strings.
				imagePath = "";
				inputText = "";
				uploadName = "";
				uploading = false;
				break;
			case 1002010:{
			    // Opens ShowMediaFromYun with the bundle's fileUrl passed under the same extra
			    // name.
			    String fileUrl = msg.getString("fileUrl");    
			    Intent intent = new Intent();
				intent.setClass(hostActivity,ShowMediaFromYun.class);
				LogUtil.log("fileurl--------->", fileUrl);
				intent.putExtra("fileUrl",fileUrl);
				((BaseBusinessActivity) hostActivity).startActivity(intent);
				
			  break;
			}
			case 1002020:{		    
			    // Kept on the page because DeleteCloudFileConfirmListener reads owner.fileId when the user
			    // confirms.
			    fileId = msg.getString("fileId");    
				ConfirmDialog dialog = new ConfirmDialog(hostActivity,
			    	"确定要删除吗", R.style.no_title_dialog);
				dialog.setButtonListener(new DeleteCloudFileConfirmListener(this, dialog));
				
				dialog.show();
	
				// Same 7/9 width as the input dialog, applied after show().
				WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();   
				lp.width = DisplayUtil.screenWidth * 7 / 9;   
				dialog.getWindow().setAttributes(lp);
				
			  break;
			}
			default:
				break;
		 }
	 }
	 
	 /**
	  * Runs a BitmapUploadTask on a new thread and returns at once.
	  */
	 private void saveThumbnailAsync(Bitmap bitmap) {
			Thread t = new Thread(new BitmapUploadTask(this,bitmap));
			t.start();
		}
	
	/**
	 * Holds a path taken from AppState in getState until message 12 copies it into imagePath.
	 */
	String pendingUrl = "";
	/**
	 * The file the next upload sends; set by messages 12, 8, 9 and 10 and cleared by message 13.
	 */
	String imagePath = "";
	String inputText = "";
	String uploadName = "";
	boolean uploading = false;
	
	private void uploadImageAsync(String imgPath) {
		Thread t = new Thread(new FileUploadTask(this,imgPath));
		t.start();
	}

	// 从视频中取一帧作为缩略图，出错时返回null
	private static Bitmap decodeVideoFrame(String videoURL, int width, int height) {
		// An invalid URL skips the retriever and returns null.
		boolean isValid = UrlChecker.isValid(videoURL);

		LogUtil.log("testse", "url1------>"+videoURL);
		LogUtil.log("testse", "是否有效------>"+isValid);
		Bitmap bitmap = null;
		if (isValid) {
			MediaMetadataRetriever retriever = new MediaMetadataRetriever();
			try {
				// From API 14 the overload with a header map, empty here, is used; older versions
				// take the plain path overload.
				if (Build.VERSION.SDK_INT >= 14)
					retriever.setDataSource(videoURL, new HashMap<String, String>());
				else
					retriever.setDataSource(videoURL);
				LogUtil.log("testse", "url2------>"+videoURL);
				// The time is in microseconds, so 100000000 is 100 seconds, and the sync option
				// takes the nearest key frame.
				bitmap = retriever.getFrameAtTime(100000000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);		
			}  catch (RuntimeException e) {
				e.printStackTrace();
				LogUtil.log("testse", e.toString());
			}finally {
				// Release runs in finally, so the retriever is freed even after a
				// RuntimeException; an exception from release is ignored.
				try {
					retriever.release();
				} catch (Exception ex) {
				}
			}

		}
		return bitmap;
	}

	/**
	 * Created in createView. Message 33 reads cached bitmaps from it and queues each thumbnail
	 * load through it.
	 */
	private ImageLoader thumbnailCache;
}
