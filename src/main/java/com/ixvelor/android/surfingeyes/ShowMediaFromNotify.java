/*
 * Shows the pictures or videos attached to one alarm. onCreate reads the alarm id, title and
 * notification flag from the intent extras, binds the title bar and pager, and starts
 * ShowMediaRunnable on a background thread. Results come back through the TaskCallback methods,
 * which store the response, start MediaLoadRunnable for the media info and post numeric codes (3,
 * 4, 5, 32) to a handler run by MediaMessageHandler. Scroll callbacks track the swipe direction in
 * public flags and also post code 32. The save text and the right title button either download the
 * current item into a per-user folder with DownloadManager or ask before deleting it.
 */
package com.ixvelor.android.surfingeyes;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.beans.MediaShowViewPage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Comparator;

import unnamed.MediaShowPagerAdapter;
import unnamed.CommonUtils;
import unnamed.LogUtil;
import unnamed.NetworkUtil;
import unnamed.AppPrefs;
import unnamed.DisplayUtil;
import unnamed.AppState;
import unnamed.RequestDispatcher;
import unnamed.ServerConfig;
import unnamed.MediaInfo;
import unnamed.AlarmInfoParam;
import unnamed.AlarmInfoResult;
import unnamed.ShowMediaRunnable;
import unnamed.MediaMessageHandler;
import unnamed.NotifyDownloadListener;
import unnamed.DeleteNotifyMediaConfirmListener;
import unnamed.DownloadStatusListener;
import unnamed.NotifyMediaShareClickListener;
import unnamed.MediaLoadRunnable;
import unnamed.MediaNameComparator;
import unnamed.MediaItem;
import unnamed.ConfirmDialog;
import unnamed.ShareDialog;
import unnamed.TaskCallback;
import unnamed.DownloadManager;

public class ShowMediaFromNotify extends BaseBusinessActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, TaskCallback{
	
	/**
	 * Static, so every instance shares it; downloadBytes sets it on the first socket timeout, and
	 * nothing here resets it.
	 */
	public static boolean socketTimedOut = false;

	private String alarmId;
	private DownloadManager downloader; 
	
	private RequestDispatcher mediaManager;
	
	public MediaShowViewPage viewPager;
	RelativeLayout titleLayout;
	TextView leftTitleText;
	TextView centerTitleText;
	TextView rightTitleText;

	public TextView pageCounterText;
	TextView subtitleText;
	LinearLayout bottomLayout;
	public TextView saveText;

	public CustomProgressDialog progressDialog;
	public MediaShowPagerAdapter pagerAdapter;
	/**
	 * 当前媒体显示的媒体附加信息
	 */
	public MediaItem currentMedia;

	/**
	 * Picks the right title button's label when views are bound: delete when true, save otherwise.
	 */
	public boolean canDelete = false;
	boolean showArrowsLeft = true;
	boolean showArrowsRight = true;
	/**
	 * Index into mediaList of the item on screen; save and delete check it against the list size
	 * before using it.
	 */
	public int currentIndex = 0;
	public boolean scrollingLeft = false;
	public boolean scrollingRight = false;
	boolean isScrolling = false;
	/**
	 * Pixel offset from the previous onPageScrolled call; -1 means there has been none yet, so the
	 * first non-negative offset counts as growing.
	 */
	int lastOffset = -1;

	boolean firstLoad = true;

	/**
	 * Raw list of MediaItem; emptied before each load and whenever onProgress receives data.
	 */
	public ArrayList mediaList = new ArrayList();

	private boolean fromNotify = false;
	/**
	 * The handler takes the looper of the thread that constructs the activity, the main thread, so
	 * MediaMessageHandler runs there.
	 */
	public Handler handler = new Handler(new MediaMessageHandler(this));


	Comparator mediaComparator = new MediaNameComparator(this);
    private String title = "";
	private AlarmInfoResult mediaResponse;
	private byte mediaBytes[];

	public static RequestDispatcher getMediaManager(ShowMediaFromNotify activity) {
		return activity.mediaManager;
	}

	/**
	 * Returns the array it stored, so the call can be used inside an expression.
	 */
	public static byte[] setMediaBytes(ShowMediaFromNotify activity, byte[] bytes) {
		activity.mediaBytes = bytes;
		return bytes;
	}

	public static byte[] getMediaBytes(ShowMediaFromNotify activity) {
		return activity.mediaBytes;
	}

	public static AlarmInfoResult getMediaResponse(ShowMediaFromNotify activity) {
		return activity.mediaResponse;
	}

	public static String getPageTitle(ShowMediaFromNotify activity) {
		return activity.title;
	}

	/**
	 * 加载图片/视频的过程
	 */
	private void loadMedia(MediaInfo mediaInfo,int startIndex) {
		// Emptied first so items from an earlier load are not mixed with the new ones; the loading
		// itself runs on a new thread.
		mediaList.clear();
		
		new Thread(new MediaLoadRunnable(this, mediaInfo, 0)).start();

	}

	/**
	 * 加载媒体的请求
	 */
	private void loadAlarm(AlarmInfoParam alarmParam) {
	
		// The progress dialog is created once and reused; onFail clears it, so the next request
		// builds a new one.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.show(this);
		}
		progressDialog.show();
		ShowMediaRunnable media = new ShowMediaRunnable(this, alarmParam);
		Thread th = new Thread(media);
		th.start();
	}

	private void showFileDialog(File currentFile) {
		ShareDialog shareDialog = new ShareDialog(this,
				R.style.no_title_dialog);
		ShareDialog.setShowDelete(false);
		shareDialog.setClickListener(new NotifyMediaShareClickListener(this,currentFile,shareDialog));
		shareDialog.show();
		WindowManager.LayoutParams p = shareDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		// Width is 90% of the screen; a 1080 px screen gives 972 px.
		p.width = (int) (DisplayUtil.screenWidth * 0.9); // 宽度设置为屏幕的0.9
		shareDialog.getWindow().setAttributes(p); // 设置生效
	}

	private void initViews() {
		titleLayout = (RelativeLayout) findViewById(R.id.common_title_rl);
		leftTitleText = (TextView) findViewById(R.id.common_title_left_txt);

		centerTitleText = (TextView) findViewById(R.id.common_title_center_txt);
	
		centerTitleText.setText(title);
	
		rightTitleText = (TextView) findViewById(R.id.common_title_right_txt);

		pageCounterText = (TextView) findViewById(R.id.common_title_center_down_txt);
		pageCounterText.setVisibility(View.VISIBLE);

		pageCounterText.setText("0/0");
		saveText = (TextView) findViewById(R.id.sav_txt);
		saveText.setVisibility(View.VISIBLE);
	
		// The canDelete choice below replaces this label. onClick branches on the button's text by
		// comparing it with 删除 and 保存, so the resource strings decide which branch runs.
		rightTitleText.setText(R.string.media_source_delete);

		rightTitleText.setVisibility(View.VISIBLE);
		
		 // Only visibility changes; the click listener is still attached below.
		 if(fromNotify){
			 //隐藏删除
             rightTitleText.setVisibility(View.GONE);
		 }
		rightTitleText.setOnClickListener(this);

		viewPager = (MediaShowViewPage) findViewById(R.id.medial_view_page);

		viewPager.setOnPageChangeListener(this);

		viewPager.setAdapter(pagerAdapter);
		if (canDelete) {
			rightTitleText.setText(R.string.media_source_delete);
		}else{
			rightTitleText.setText(R.string.save);
			
		}
		leftTitleText.setOnClickListener(this);
		saveText.setOnClickListener(this);
		
		downloader = new DownloadManager(this);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.show_media_from_notify_page);
		mediaManager = RequestDispatcher.getInstance(false);

		Bundle bundle = getIntent().getExtras();
		// Without extras or an alarmId extra, the layout is shown but no views are bound, no
		// listeners are set and no request is started.
		if (bundle != null) {

			// 获取参数
			if(bundle.getString("alarmId")!=null){
				alarmId = bundle.getString("alarmId");
			
				AppState.fromAlarm = true;
				if (bundle.getString("title") != null) {
					title = bundle.getString("title");
				}

				fromNotify = bundle.getBoolean("isFromNotify", false);
				
				// The adapter is created before the pager is looked up, so setAdapter below
				// receives it.
				pagerAdapter = new MediaShowPagerAdapter(this);
				titleLayout = (RelativeLayout) findViewById(R.id.common_title_rl);
				leftTitleText = (TextView) findViewById(R.id.common_title_left_txt);

				centerTitleText = (TextView) findViewById(R.id.common_title_center_txt);
				
				centerTitleText.setText(title);
			
				rightTitleText = (TextView) findViewById(R.id.common_title_right_txt);

				pageCounterText = (TextView) findViewById(R.id.common_title_center_down_txt);
				pageCounterText.setVisibility(View.VISIBLE);

				pageCounterText.setText("0/0");
				saveText = (TextView) findViewById(R.id.sav_txt);
				saveText.setVisibility(View.VISIBLE);
			
				rightTitleText.setText(R.string.media_source_delete);

				rightTitleText.setVisibility(View.VISIBLE);
				
				 if(fromNotify){
					 //隐藏删除
		             rightTitleText.setVisibility(View.GONE);
				 }
				rightTitleText.setOnClickListener(this);

				viewPager = (MediaShowViewPage) findViewById(R.id.medial_view_page);

				viewPager.setOnPageChangeListener(this);

				viewPager.setAdapter(pagerAdapter);
				if (canDelete) {
					rightTitleText.setText(R.string.media_source_delete);
				}else{
					rightTitleText.setText(R.string.save);
					
				}
				leftTitleText.setOnClickListener(this);
				saveText.setOnClickListener(this);
				
				downloader = new DownloadManager(this);

				// The request parameter is filled with just the alarm id.
				AlarmInfoParam alarmParam = new AlarmInfoParam();
				alarmParam.alarmId = alarmId;
			
				if (progressDialog == null) {
					progressDialog = CustomProgressDialog.show(this);
				}
				progressDialog.show();
				ShowMediaRunnable media = new ShowMediaRunnable(this,alarmParam);
				Thread th = new Thread(media);
				th.start();
				
			}
		
		}

	}

	

	/**
	 * Copies the stream in 1 KB chunks until read returns -1, then closes both streams; 2500 bytes
	 * may arrive as reads of 1024, 1024 and 452.
	 */
	private static byte[] readStream(InputStream inStream) throws IOException {
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inStream.read(buffer)) != -1) {
			outSteam.write(buffer, 0, len);
		}
		outSteam.close();
		inStream.close();
		return outSteam.toByteArray();
	}

	/**
	 * Fetches a URL with GET, using 10-second connect and read timeouts. It returns the body only
	 * for HTTP 200 and null for any other code. A socket timeout also yields null and sets the
	 * static flag, while any other IOException reaches the caller.
	 */
	public static byte[] downloadBytes(String path) throws IOException {
		// 这个是你要下载的网络地址
		URL url;
		try {
			url = new URL(path);

			// 开启一个url链接
			// 在Android中，对于URL就是资源地址的意思
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setConnectTimeout(10 * 1000);
			connection.setReadTimeout(10 * 1000);
			// 设置你的操作方式，有POST,GET
			connection.setRequestMethod("GET");
			// 得到从网络中返回的数据
			// 这时从这个链接中得到的数据是字节InputStream流
			InputStream inStream = connection.getInputStream();
			try {
				// 判断是否运行成功
				if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					return readStream(inStream);

				}
			} finally {
				// Runs after readStream returns as well, so the connection is disconnected once
				// the stream was opened.
				inStream.close();
				connection.disconnect();
			}

		} catch (SocketTimeoutException e) {
			// Only the first timeout flips the flag; later ones fall through to the same null
			// return.
			if (!socketTimedOut) {
				socketTimedOut = true;
				return null;
			}

		}
		return null;

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// State 1 is ViewPager.SCROLL_STATE_DRAGGING and 2 is SCROLL_STATE_SETTLING; entering the
		// settling state posts code 32.
		if (state == 1) {
			isScrolling = true;
		} else {
			isScrolling = false;
            if(state==2){
            	Message msg = Message.obtain();
            	msg.what = 32;
            	handler.sendMessage(msg);
            }
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

		if (isScrolling) {
			// Direction follows the pixel offset: a drop from 300 to 250 sets scrollingRight, a
			// rise sets scrollingLeft, and no change clears both.
			if (lastOffset > positionOffsetPixels) {
				scrollingRight = true;
				scrollingLeft = false;
			} else if (lastOffset < positionOffsetPixels) {
				scrollingRight = false;
				scrollingLeft = true;
			} else if (lastOffset == positionOffsetPixels) {
				scrollingLeft = false;
				scrollingRight = false;
			}
			// Dragging on the first page with the offset stuck at 0 means the pager cannot move
			// further. When currentIndex is past the start, this is treated as a rightward move
			// and code 32 is posted.
			if (position == 0 && lastOffset == 0 && positionOffsetPixels == 0) {
				if (currentIndex > 0) {
					scrollingRight = true;
					scrollingLeft = false;
					Message msg = Message.obtain();
	            	msg.what = 32;
	            	handler.sendMessage(msg);
				}
			}
		}
		// Recorded even when not dragging, so the next comparison starts from the latest offset.
		lastOffset = positionOffsetPixels;

	}

	@Override
	public void onPageSelected(int positon) {
		
	}

	@Override
	public void sendCMD(int cmd, Bundle data) {

	}

	@Override
	public Handler getUIHandler() {
		return null;
	}

	@Override
	public void onClick(View view) {
		
		if(view == saveText ) {
			
			// Files go to storagePath/username/title; the folder is created before the index is
			// checked.
			final String filePath = AppPrefs.storagePath + "/" + ServerConfig.username + "/" + title;
			CommonUtils.createDirectory(filePath);
			
			// Nothing is saved while currentIndex is outside mediaList.
			if (currentIndex < 0 || currentIndex >= mediaList.size()) {
				return;
			}
			String mediaUrl = ((MediaItem)mediaList.get(currentIndex)).path;
			
			LogUtil.debug("test", mediaUrl);
			
			// The substring keeps the last slash: a path ending in /img/p1.jpg gives /p1.jpg, so
			// localPath joins it after another slash.
			String fileName = mediaUrl.substring(mediaUrl.lastIndexOf("/"));
			
			final String localPath = filePath + "/" + fileName;
			
			File localFile = new File(localPath);
			
			// An existing file is taken as already saved, and the click does nothing.
			if(localFile.exists()) {
				return ;
			}
			
			if(NetworkUtil.isAvailable(this)) {
				if (progressDialog == null) {
					progressDialog = CustomProgressDialog.show(this);
				}
				progressDialog.show();
				// The dialog is shown before the download starts; NotifyDownloadListener receives
				// the outcome.
				downloader.download(mediaUrl, localPath,
						new NotifyDownloadListener(this));
			} else {
				CommonUtils.showToast(this, "网络异常，请检查网络后重试");
			}
		
		}
		if (view == leftTitleText ) {
			onBackPressed();
		}
		if(view == this.rightTitleText){
			
			// The visible label decides the action, so the canDelete choice made when views were
			// bound selects delete or save here.
			if (this.rightTitleText.getText().equals("删除")) {
				
				MediaItem currentMedia;
				
				if (currentIndex >= 0 && currentIndex < mediaList.size()) {
					currentMedia = (MediaItem) mediaList.get(currentIndex);
				} else {
					currentMedia = (MediaItem) mediaList.get(this.viewPager
							.getCurrentItem());
				}
				
				// The confirmation text names a picture or a video according to the chosen item's
				// isImage flag.
				String info = "张图片";
				
				if (!currentMedia.isImage) {
					info = "个视频";
				}
				ConfirmDialog confirmDialog = new ConfirmDialog(
						ShowMediaFromNotify.this, "是否删除这" + info,
						R.style.no_title_dialog);
				DeleteNotifyMediaConfirmListener dcLisnter = new DeleteNotifyMediaConfirmListener(
						this, currentMedia, confirmDialog);
				confirmDialog.setOnConfirmListener(dcLisnter);
				confirmDialog.show();
				WindowManager.LayoutParams p = confirmDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
				// Width is 80% of the screen, 864 px on a 1080 px screen.
				p.width = (int) (DisplayUtil.screenWidth * 0.8); // 宽度设置为屏幕的0.8
				confirmDialog.getWindow().setAttributes(p); // 设置生效
				
			} else if (this.rightTitleText.getText().equals("保存")) {
				
			
				// Here the folder name comes from the currentMedia field's title, not from the
				// page title used by the save text.
				final String filePath = AppPrefs.storagePath + "/" + ServerConfig.username + "/" + currentMedia.title; 
				CommonUtils.createDirectory(filePath);
				
				// An out-of-range currentIndex falls back to the pager's current item, as delete does.
				String mediaUrl = ((MediaItem)mediaList.get(currentIndex >= 0 && currentIndex < mediaList.size() ? currentIndex : viewPager.getCurrentItem())).path;
				
				String fileName = mediaUrl.substring(mediaUrl.lastIndexOf("/"));
				
				final String localPath = filePath + "/" + fileName; 
				
				File localFile = new File(localPath);
				if(localFile.exists()) {
					return ;
				} else {
					if(NetworkUtil.isAvailable(this)) {
						if (progressDialog == null) {
							progressDialog = CustomProgressDialog.show(this);
						}
						progressDialog.show();
						downloader.download(mediaUrl, localPath, new DownloadStatusListener(this));
					} else {
						CommonUtils.showToast(this, "网络异常，请检查网络后重试");
					}
				}
			}
		}
	}

	@Override
	public final void onStart2() {
		// do nothing
	}

	@Override
	public final void onProgress(Object data, int requestCode) {
		// Any non-null progress data empties mediaList and posts code 32; requestCode is not
		// consulted.
		if(data!=null){
			mediaList.clear();
			Message msg = Message.obtain();
			msg.what = 32;
			handler.sendMessage(msg);
		
		}
		
	}

	@Override
	public final void onResult(Object data) {
		// Null results and results of any other type are ignored.
		if (data == null || !(data instanceof AlarmInfoResult)) {

			return;
		}

		this.mediaResponse = (AlarmInfoResult) data;

		// Only status 0 is handled; other statuses return without posting anything.
		if (mediaResponse.status == 0) {

			// With picture URLs, the media load starts on a thread and code 3 is posted; without
			// them, codes 3 and 5 are posted in that order.
			if (mediaResponse.mediaInfo.picUrls != null && mediaResponse.mediaInfo.picUrls.size() > 0) {

				try {

					MediaInfo mediaInfo = mediaResponse.mediaInfo;

					loadMedia(mediaInfo, 0);

					Message msgTest = Message.obtain();
					msgTest.what = 3;
					handler.sendMessage(msgTest);

				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				
				Message msgTest = Message.obtain();
				msgTest.what = 3;
				handler.sendMessage(msgTest);

				Message ms = Message.obtain();
				ms.what = 5;
				handler.sendMessage(ms);
			}
		}

	
		
	}

	@Override
	public final void onFail(int result, String msg) {
		// The dialog is dismissed and nulled so the next request creates a fresh one, then code 4
		// is posted.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
		Message msgTest = Message.obtain();
		msgTest.what = 4;
		handler.sendMessage(msgTest);
	}


}
