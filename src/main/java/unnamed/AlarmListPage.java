/*
 * Shows a pageable list of alarm records for one source between a start and a stop time, and opens
 * an alarm's pictures or videos. The constructor parses the time range and builds the title label.
 * createView inflates the layout once, starts thumbnail loads for the preloaded alarms and asks
 * for the source's name. Further pages come from onLoadMore, which calls getAlarmList with this
 * page as the TaskCallback; onResult then posts code 19 (items) or 31 (empty) to the activity's
 * update handler, and handleMessage appends to or clears the list. Picture taps reach
 * downloadMedia, whose worker thread hands each image to UiHandler through the shared imageBytes
 * field.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.OnlineMediaPlayActivity;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.ui.XListView.XListView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;

public final class AlarmListPage extends BasePage implements ListActionListener, View.OnClickListener, TaskCallback
{
    private MediaInfo selectedAlarm;
    /**
     * Alarms shown by the adapter. A time-range change replaces it with a new empty list, and each
     * non-empty page received is appended to it.
     */
    ArrayList alarmList;
    /**
     * Title shown in the center text, built from the start date.
     */
    private String dateLabel;
    private String stopDateStr;
    private String startDateStr;
    /**
     * Parsed bounds of the range. Every list request sends them back formatted as yyyy-MM-dd
     * HH:mm.
     */
    private Date startDate;
    private Date stopDate;
    private RelativeLayout timeRangeLayout;
    private TextView startTimeText;
    private TextView stopTimeText;
    /**
     * Sent as mpId in every list request and used as the deviceId of the media items built for
     * display.
     */
    String sourceId;
    private int selectedPosition;
    private DownloadManager statsReporter;
    /**
     * Name passed to the video player when playName, filled by MediaInfoCallback, is null or
     * empty.
     */
    String fallbackName;
    XListView listView;
    AlarmListAdapter adapter;
    /**
     * Number of the last page loaded. It starts at 1 because the list given to the constructor
     * counts as the first page. onLoadMore asks for pageIndex + 1, and onResult increments it only
     * for a non-empty page: after construction the first load asks for page 2, and if that page
     * has items the next load asks for page 3.
     */
    private int pageIndex;
    /**
     * Last page received. onResult writes it on the callback's thread and handleMessage(19) reads
     * it.
     */
    ArrayList newAlarmList;
    private ImageLoader mediaLoader;
    /**
     * Thumbnail events counted by UiHandler(109). It is reset to 0 before each batch of loads, and
     * the adapter is refreshed only while it does not exceed the list size.
     */
    int loadedImageCount;
    public static ArrayList sharedMediaList;
    /**
     * Set to false by a video tap and to true by a picture tap.
     */
    boolean playOnReady;
    private String currentUrl;
    MediaItem mediaItem;
    /**
     * Decoded images of the current picture download. downloadMedia clears it and UiHandler(1)
     * fills it until it reaches the expected count.
     */
    ArrayList pendingMedia;
    CustomProgressDialog progressDialog;
    /**
     * Hand-off from the download thread to UiHandler. Each picture's bytes are stored here just
     * before its message is sent.
     */
    byte[] imageBytes;
    String playName;
    /**
     * True from a time-range change until the first result of the new range arrives, so that an
     * empty result clears the list instead of keeping the old alarms.
     */
    public boolean reloading;
    /**
     * Static flag set by downloadBytes on a socket timeout and read and cleared by UiHandler, so
     * it is shared by every instance.
     */
    static boolean connectionTimedOut;
    Comparator fileNameComparator;
    AlarmItemActionListener itemClickListener;
    Handler uiHandler;
    
    static {
        AlarmListPage.sharedMediaList = new ArrayList();
        AlarmListPage.connectionTimedOut = false;
    }
    
    /**
     * Sets the same defaults as the public constructor but leaves the range, the source and the
     * list unset.
     */
    private AlarmListPage(final BaseBusinessActivity activity) {
        super(activity);
        this.alarmList = null;
        this.newAlarmList = null;
        this.pendingMedia = new ArrayList();
        this.playOnReady = true;
        this.dateLabel = "";
        this.selectedPosition = -1;
        this.pageIndex = 1;
        this.loadedImageCount = 0;
        this.fileNameComparator = new AlarmListFileNameComparator(this);
        this.itemClickListener = new MediaItemClickListener(this);
        this.uiHandler = new UiHandler(this);
    }
    
    /**
     * Both date strings must follow the yyyy-MM-dd HH:mm pattern. A parse failure is only printed
     * and leaves the matching Date field null.
     */
    public AlarmListPage(final BaseBusinessActivity activity, final String startDateStr, final String stopDateStr, final String sourceId, final String fallbackName, final ArrayList alarmList) {
        super(activity);
        this.alarmList = null;
        this.newAlarmList = null;
        this.pendingMedia = new ArrayList();
        this.playOnReady = true;
        this.dateLabel = "";
        this.selectedPosition = -1;
        this.pageIndex = 1;
        this.loadedImageCount = 0;
        this.fileNameComparator = new AlarmListFileNameComparator(this);
        this.itemClickListener = new MediaItemClickListener(this);
        this.uiHandler = new UiHandler(this);
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        this.alarmList = alarmList;
        this.stopDateStr = stopDateStr;
        this.sourceId = sourceId;
        this.startDateStr = startDateStr;
        this.fallbackName = fallbackName;
        try {
            this.startDate = simpleDateFormat.parse(startDateStr);
            this.stopDate = simpleDateFormat.parse(stopDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Month and day as two digits, followed by the Chinese characters for month and day.
        this.dateLabel = new SimpleDateFormat("MM月dd日").format(this.startDate);
    }

    /**
     * Copies the stream in chunks of up to 1024 bytes until read returns -1, then closes both
     * streams. An empty stream yields a zero-length array.
     */
    private static byte[] readStream(final InputStream inStream) throws IOException {
        final ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        final byte[] buffer = new byte[1024];
        int len;
        while ((len = inStream.read(buffer)) != -1) {
            outSteam.write(buffer, 0, len);
        }
        outSteam.close();
        inStream.close();
        return outSteam.toByteArray();
    }

    /**
     * Performs a GET with 10-second connect and read timeouts and returns the body only for status
     * 200; any other status that still yields a stream returns null. A socket timeout is
     * swallowed, sets the static flag and returns null, while other IOExceptions, such as a
     * malformed URL or a refused connection, reach the caller.
     */
    public static byte[] downloadBytes(final String urlStr) throws IOException {
        byte[] data = null;
        try {
            final URL url = new URL(urlStr);
            final HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("GET");
            final InputStream inputStream = conn.getInputStream();
            try {
                if (conn.getResponseCode() == 200) {
                    data = readStream(inputStream);
                }
            } finally {
                inputStream.close();
                conn.disconnect();
            }
        } catch (SocketTimeoutException e) {
            if (!AlarmListPage.connectionTimedOut) {
                AlarmListPage.connectionTimedOut = true;
            }
        }
        return data;
    }

    private void setPlayPath(final String mediaUrl) {
        this.currentUrl = mediaUrl;
    }
    
    /**
     * Ends both the refresh and the load-more indicators of the list view. Both result codes call
     * it so that neither indicator stays spinning.
     */
    private void finishLoading() {
        this.listView.stopRefresh();
        this.listView.stopLoadMore();
    }
    
    @Override
    public final View createView(final Activity activity, final int n) {
        // The view tree, loader and adapter are built only on the first call; later calls reuse
        // rootView.
        if (this.rootView == null) {
            this.mediaLoader = new ImageLoader(this.hostActivity);
            this.rootView = ((BaseBusinessActivity)this.hostActivity).changeTheme.inflateLayout(this.hostActivity, "alarm_list_page");
            this.adapter = new AlarmListAdapter(this.hostActivity);
            this.initViews();
            // A missing list becomes an empty one, so the adapter and the loop below can use it.
            if (this.alarmList == null) {
                this.alarmList = new ArrayList();
            }
            this.loadedImageCount = 0;
            // Starts one load per thumbnail URL of every alarm. Each MediaThumbnailCallback posts
            // 109 on start and on completion, which drives the adapter refresh in UiHandler.
            for (int i = 0; i < this.alarmList.size(); ++i) {
                if (((MediaInfo)this.alarmList.get(i)).thumbUrls != null && ((MediaInfo)this.alarmList.get(i)).thumbUrls.size() > 0) {
                    final Iterator<String> iterator = ((MediaInfo)this.alarmList.get(i)).thumbUrls.iterator();
                    while (iterator.hasNext()) {
                        this.mediaLoader.loadImage(iterator.next(), (ImageLoadListener)new MediaThumbnailCallback(this), false);
                    }
                }
            }
        }
        // Runs on every call, not just the first, so the source name in playName is requested
        // again each time the view is created.
        new MpInfoAction((BaseBusinessActivity)this.hostActivity).request(this.sourceId, new MediaInfoCallback(this));
        return this.rootView;
    }

    @Override
    public final View createView(final Object o, final int n) {
        // The generic overload requires an Activity and delegates to the typed version.
        return this.createView((Activity)o, n);
    }

    @Override
    public final void onStart2() {
    }

    @Override
    public final void handleMessage(final int n, final Bundle bundle) {
        switch (n) {
            case 19: {
                // Another page of alarms arrived: append it and load its thumbnails
                this.finishLoading();
                // Resets the load state and re-enables pull-to-load, which an earlier empty page
                // (code 31) may have turned off.
                this.reloading = false;
                this.listView.resetState();
                this.listView.setPullLoadEnable(true);
                if (this.alarmList != null && this.newAlarmList != null) {
                    // After a time-range change alarmList is a fresh empty list, so this addAll
                    // fills it with the first page of the new range.
                    this.alarmList.addAll(this.newAlarmList);
                    this.adapter.setItems(this.alarmList);
                    this.adapter.notifyDataSetChanged();
                    // The thumbnail counter restarts for this batch, whose loads report through
                    // AlarmThumbnailCallback.
                    this.loadedImageCount = 0;
                    for (int i = 0; i < this.newAlarmList.size(); ++i) {
                        if (((MediaInfo)this.newAlarmList.get(i)).thumbUrls != null && ((MediaInfo)this.newAlarmList.get(i)).thumbUrls.size() > 0) {
                            final Iterator<String> iterator = ((MediaInfo)this.newAlarmList.get(i)).thumbUrls.iterator();
                            while (iterator.hasNext()) {
                                this.mediaLoader.loadImage(iterator.next(), (ImageLoadListener)new AlarmThumbnailCallback(this), false);
                            }
                        }
                    }
                    break;
                }
                break;
            }
            case 31: {
                // No more alarms
                this.listView.hideFooter();
                this.listView.setPullLoadEnable(false);
                this.finishLoading();
                // Only a reload clears the list; an empty further page keeps the alarms already
                // shown and just stops pull-to-load.
                if (this.reloading) {
                    this.reloading = false;
                    this.alarmList = new ArrayList();
                    this.adapter.setItems(this.alarmList);
                    this.adapter.notifyDataSetChanged();
                    break;
                }
                break;
            }
            case 40: {
                // Closes any progress dialog, then shows mediaItem as a single item on a new
                // MediaShowPage.
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                    this.progressDialog = null;
                }
                CommonUtils.notifyMediaMounted(this.hostActivity);
                final MediaShowPage showPage = new MediaShowPage((BaseBusinessActivity)this.hostActivity);
                showPage.setSingleMedia(this.mediaItem, false, true, false);
                ((BaseBusinessActivity)this.hostActivity).changePage(showPage, 0);
                break;
            }
            case 41: {
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                    this.progressDialog = null;
                }
                CommonUtils.notifyMediaMounted(this.hostActivity);
                // Starts OnlineMediaPlayActivity with mediaItem's file name and path as extras.
                final Intent intent = new Intent();
                intent.setClass(this.hostActivity, OnlineMediaPlayActivity.class);
                intent.putExtra("local_media_play_filename", this.mediaItem.fileName);
                intent.putExtra("local_media_play_path", this.mediaItem.path);
                ((BaseBusinessActivity)this.hostActivity).startActivity(intent);
                break;
            }
            case 55: {
                // A new time range was chosen: reload the alarm list from the first page
                final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                final SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
                // Each bound is updated only when the bundle carries a non-empty value for it, and
                // its label then shows the time as HH:mm.
                if (StringUtils.isNotEmpty(bundle.getString("start_date"))) {
                    final String string = bundle.getString("start_date");
                    try {
                        this.startDate = simpleDateFormat.parse(string);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    this.startTimeText.setText((CharSequence)simpleDateFormat2.format(this.startDate));
                }
                if (StringUtils.isNotEmpty(bundle.getString("stop_date"))) {
                    final String string = bundle.getString("stop_date");
                    try {
                        this.stopDate = simpleDateFormat.parse(string);
                    } catch (ParseException e2) {
                        e2.printStackTrace();
                    }
                    this.stopTimeText.setText((CharSequence)simpleDateFormat2.format(this.stopDate));
                }
                if (this.progressDialog == null) {
                    this.progressDialog = CustomProgressDialog.getInstance(this.context);
                }
                this.progressDialog.show();
                // Clears the list and sets pageIndex to 0 together with reloading. The request
                // below asks for page 1, and a non-empty result raises pageIndex to 1, so the next
                // onLoadMore asks for page 2.
                this.alarmList = new ArrayList();
                this.pageIndex = 0;
                this.reloading = true;
                final AlarmListParam param = new AlarmListParam();
                param.endTime = simpleDateFormat.format(this.stopDate);
                param.mpId = this.sourceId;
                param.startTime = simpleDateFormat.format(this.startDate);
                // Pages hold seven alarms; onLoadMore uses the same size.
                param.pageCount = 7;
                param.pageNum = 1;
                ((BaseBusinessActivity)this.hostActivity).getAlarmListUIAction.getAlarmList(param, (TaskCallback)this);
                break;
            }
        }
    }
    
    @Override
    public final void onFail(final int n, final String s) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
        System.out.println(s);
    }
    
    /**
     * Clears the collected images before the worker starts, so that UiHandler compares only this
     * download's images with the expected total. n is passed through to MediaShowPage as the
     * position.
     */
    final void downloadMedia(final MediaInfo info, final int n) {
        this.pendingMedia.clear();
        new Thread(new MediaDownloadTask(this, info, n)).start();
    }
    
    @Override
    public final void onResult(final Object o) {
        if (o != null) {
            if (this.progressDialog != null) {
                this.progressDialog.dismiss();
                this.progressDialog = null;
            }
            this.newAlarmList = ((AlarmListResult)o).alarmList;
            final Message obtain = Message.obtain();
            if (this.newAlarmList != null && this.newAlarmList.size() > 0) {
                ++this.pageIndex;
                obtain.what = 19;
                ((BaseBusinessActivity)this.hostActivity).updateUIHandler.sendMessage(obtain);
            }
            else {
                obtain.what = 31;
                ((BaseBusinessActivity)this.hostActivity).updateUIHandler.sendMessage(obtain);
            }
        }
    }
    
    @Override
    public final void onProgress(final Object o, final int n) {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }
    
    @Override
    public final void initViews() {
        super.initViews();
        this.centerText.setText((CharSequence)this.dateLabel);
        this.listView = (XListView)this.rootView.findViewById(R.id.alarm_listView);
        this.listView.setPullLoadEnable(true);
        // Only pull-up loading is active; onRefresh is empty.
        this.listView.setPullRefreshEnable(false);
        this.listView.setXListViewListener(this);
        this.timeRangeLayout = (RelativeLayout)this.rootView.findViewById(R.id.choose_time);
        this.timeRangeLayout.setOnClickListener(this);
        this.startTimeText = (TextView)this.rootView.findViewById(R.id.alarm_list_start_time);
        this.stopTimeText = (TextView)this.rootView.findViewById(R.id.alarm_list_stop_time);
        this.listView.setDividerHeight(0);
        this.listView.setAdapter(this.adapter);
        this.adapter.setItems(this.alarmList);
        this.adapter.notifyDataSetChanged();
        // 8 is View.GONE, which hides the right title text.
        this.rightText.setVisibility(8);
        this.leftText.setOnClickListener(this);
        this.adapter.setItemActionListener(this.itemClickListener);
        this.statsReporter = new DownloadManager((BaseBusinessActivity)this.hostActivity);
    }
    
    @Override
    public final void onRefresh() {
    }
    
    @Override
    public final void onLoadMore() {
        final AlarmListParam param = new AlarmListParam();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        param.endTime = simpleDateFormat.format(this.stopDate);
        param.mpId = this.sourceId;
        param.startTime = simpleDateFormat.format(this.startDate);
        param.pageCount = 7;
        param.pageNum = this.pageIndex + 1;
        ((BaseBusinessActivity)this.hostActivity).getAlarmListUIAction.getAlarmList(param, (TaskCallback)this);
    }

    @Override
    public final void onClick(final View view) {
        if (view == this.leftText) {
            ((BaseBusinessActivity)this.hostActivity).onBackPressed();
        }
        else if (view == this.timeRangeLayout) {
            final TimeRangeDialog dialog = new TimeRangeDialog(this.context, (BaseBusinessActivity)this.hostActivity, R.style.no_title_dialog, this.startDate, this.stopDate);
            dialog.show();
            final WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // The width is applied to the shown dialog's window as 95% of DisplayUtil.screenWidth;
            // for example, 1080 px gives 1026 px.
            attributes.width = (int)(DisplayUtil.screenWidth * 0.95);
            dialog.getWindow().setAttributes(attributes);
        }
    }
}
