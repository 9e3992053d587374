/*
 * Push message screen with two tabs: today's alarms in a paged XListView and notices in a
 * ListView, sharing one no-data layout. Requests go through the activity's UI actions with this
 * page as TaskCallback. onResult stores the data and posts a code to the activity's
 * updateUIHandler. handleMessage acts on those codes: 19 appends a fetched alarm page and starts
 * thumbnail loads, 31 ends paging, 20 redraws notices and 42 shows or hides the progress dialog.
 * Thumbnail loads post to handler, which redraws the alarm rows. createView must run first, since
 * it builds imageLoader and all the views.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.ui.XListView.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class PushPage extends BaseTitlePage implements ListActionListener, View.OnClickListener, TaskCallback {
    private TextView backButton;
    private ListView noticeListView;
    private XListView alarmListView;
    private View alarmTabDown;
    private View noticeTabDown;
    private TextView alarmTab;
    private TextView noticeTab;
    private NoticeAdapter noticeAdapter;
    /**
     * Tracks the visible tab so that a tap on the tab already shown does nothing.
     */
    private boolean showingAlarms = true;
    private CustomProgressDialog progressDialog;
    private RelativeLayout noDataLayout;
    private TextView emptyText;
    AlarmAdapter alarmAdapter;
    ArrayList alarms = null;//fetchedAlarms中的Alarm全集
    private ArrayList fetchedAlarms = null;//单次从服务器取到的结果
    /**
     * Count of non-empty alarm pages received since the last switch to the alarm tab; load more
     * asks for pageIndex + 1.
     */
    private int pageIndex = 0;
    /**
     * Day-only pattern; requests append " 00:00" and " 23:59" to it to cover the current local
     * day.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    ArrayList notices;
    // 监听Notice列表的点击事件
    private AdapterView.OnItemClickListener noticeClickListener = new NoticeItemClickListener(this);
    // 监听Alarm列表的点击事件
    private AdapterView.OnItemClickListener alarmClickListener = new AlarmItemClickListener(this);
    // 图片加载完成后刷新告警列表的handler
    Handler handler = new RefreshHandler(this);
    /**
     * Created in createView; handleMessage 19 loads thumbnails with it, and AlarmAdapter reads
     * bitmaps from it.
     */
    ImageLoader imageLoader;
    /**
     * Public constructor.
     *
     * @param activity A reference to the hosting activity.
     */
    public PushPage(BaseBusinessActivity activity) {
        super(activity);
    }

    /**
     * 请求当天的告警列表
     */
    private void loadTodayAlarms() {
        // Same first-page request that switchTab(true) builds: 7 items per page, today only.
        AlarmListParam param = new AlarmListParam();
        param.pageCount = 7;
        param.startTime = dateFormat.format(new Date()) + " 00:00";
        param.endTime = dateFormat.format(new Date()) + " 23:59";
        param.pageNum = 1;
        ((BaseBusinessActivity) context).getAlarmListUIAction.getAlarmList(param, this);
    }

    /**
     * 请求通知列表
     */
    private void loadNotices() {
        ((BaseBusinessActivity) context).getNoticeListUIAction.getNoticeList(this);
    }

    private void refreshListViews() {
        alarmListView.stopRefresh();
        alarmListView.stopLoadMore();
    }

    /**
     * Switch between the alarm tab and the notice tab.
     * <p/>
     * Only one tab can be switched on with the other switched off.
     *
     * @param isAlarm true to show the alarm tab, false to show the notice tab.
     */
    private void switchTab(boolean isAlarm) {
        // The alarm branch restarts from scratch. alarms is replaced and pageIndex zeroed before
        // page 1 is requested, so results are not appended to an earlier list. Pull load is
        // re-enabled after a 31 turned it off.
        showingAlarms = isAlarm;
        if (isAlarm) {
            emptyText.setText("暂无告警消息~");
            alarmTab.setTextColor(Color.rgb(0x44, 0x90, 0xff));
            alarmTabDown.setVisibility(View.VISIBLE);
            alarms = new ArrayList();
            pageIndex = 0;
            alarmListView.setPullLoadEnable(true);
            AlarmListParam param = new AlarmListParam();
            param.pageCount = 7;
            param.startTime = dateFormat.format(new Date()) + " 00:00";
            param.endTime = dateFormat.format(new Date()) + " 23:59";
            param.pageNum = 1;
            ((BaseBusinessActivity) context).getAlarmListUIAction.getAlarmList(param, this);
            alarmListView.setVisibility(View.VISIBLE);
            noticeListView.setVisibility(View.GONE);
            noticeTab.setTextColor(Color.rgb(0xff, 0xff, 0xff));
            noticeTabDown.setVisibility(View.GONE);
        } else {
            // The notice branch requests the list without clearing notices; the old list stays
            // until a NoticeListResult replaces it.
            emptyText.setText("暂无通知~");
            noticeTab.setTextColor(Color.rgb(0x44, 0x90, 0xff));
            noticeTabDown.setVisibility(View.VISIBLE);
            ((BaseBusinessActivity) context).getNoticeListUIAction.getNoticeList(this);
            alarmListView.setVisibility(View.GONE);
            noticeListView.setVisibility(View.VISIBLE);
            alarmTab.setTextColor(Color.rgb(0xff, 0xff, 0xff));
            alarmTabDown.setVisibility(View.GONE);
        }
    }

    //---------------------------------------------------------------------------
    // Inherited methods from BasePage
    //---------------------------------------------------------------------------

    @Override
    public final View createView(Activity activity, int reuseOrNot) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // imageLoader is built before initViews starts the first alarm request, whose results load
        // thumbnails through it.
        rootView = inflater.inflate(R.layout.baidu_push_page, null);
        imageLoader = new ImageLoader(context);
        initViews();
        // The base version returns rootView.
        return super.createView(activity, reuseOrNot);
    }

    @Override
    public final View createView(Object activity, int reuseOrNot) {
        return createView((Activity) activity, reuseOrNot);
    }

    @Override
    public final void onStart2() {
        // Shows the progress dialog; onResult, onFail and onProgress each send false to hide it.
        CommonUtils.sendProgressMessage(context, true);
    }

    @Override
    public final void handleMessage(int msgType, Bundle data) {
        switch (msgType) {
            case 19:
                // alarm列表
                refreshListViews();
                // Rows are redrawn before their thumbnails load; each completed load posts 109 to
                // redraw them with the bitmap.
                if (alarms != null && fetchedAlarms != null) {
                    alarmListView.setVisibility(View.VISIBLE);
                    alarms.addAll(fetchedAlarms);
                    alarmAdapter.notifyDataSetChanged();
                    for (int i = 0; i < fetchedAlarms.size(); i++) {
                        if (((MediaInfo) (fetchedAlarms).get(i)).thumbUrls != null && ((MediaInfo) (fetchedAlarms).get(i)).thumbUrls.size() > 0) {
                            // Each thumbnail URL of each fetched alarm starts its own load with a
                            // new callback.
                            for (String url : (ArrayList<String>) ((MediaInfo) (fetchedAlarms).get(i)).thumbUrls) {
                                ImageLoadCallback callback = new ImageLoadCallback(this);
                                imageLoader.load(url, callback, false);
                            }
                        }
                    }
                }
                break;
            case 31:
                // 31 means an empty page arrived, so paging stops. Pulling stays off until
                // switchTab(true) enables load again.
                alarmListView.hideFooter();
                alarmListView.setPullLoadEnable(false);
                alarmListView.setPullRefreshEnable(false);
                // If earlier pages were loaded the list stays visible; only an empty first page
                // shows the no-data layout.
                if (alarms.size() == 0) {
                    alarmListView.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                } else {
                    alarmListView.setVisibility(View.VISIBLE);
                    noDataLayout.setVisibility(View.GONE);
                }
                refreshListViews();
                break;
            case 20:
                // notice列表
                if (notices != null && notices.size() > 0) {
                    noDataLayout.setVisibility(View.GONE);
                    noticeListView.setVisibility(View.VISIBLE);
                } else {
                    noDataLayout.setVisibility(View.VISIBLE);
                    noticeListView.setVisibility(View.GONE);
                }
                noticeAdapter.notifyDataSetChanged();
                break;
            case 42:
                // The bundle must carry a "progress" boolean; a missing key reads as false and
                // hides the dialog.
                boolean show = data.getBoolean("progress");
                if (show) {
                    if (progressDialog == null) {
                        progressDialog = CustomProgressDialog.getInstance(activity);
                    }
                    progressDialog.show();
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        // The dialog is dropped after dismissal, so the next show gets a fresh one
                        // from CustomProgressDialog.getInstance.
                        progressDialog = null;
                    }
                }
                break;
        }
    }

    @Override
    public final void onFail(int method, String errorString) {
        // A failed request only hides the progress dialog; the lists, pageIndex and the XListView
        // spinners are left as they are.
        CommonUtils.sendProgressMessage(context, false);
    }

    @Override
    public final void onResult(Object result) {
        CommonUtils.sendProgressMessage(context, false);
        if (result != null) {
            if (result instanceof AlarmListResult) {
                // A null or empty page posts 31 and leaves pageIndex unchanged; a non-empty one
                // increments it and posts 19. For example, after two non-empty pages pageIndex is
                // 2, and load more requests page 3.
                fetchedAlarms = ((AlarmListResult) result).alarmList;
                Message msg = Message.obtain();
                if (fetchedAlarms != null && fetchedAlarms.size() > 0) {
                    pageIndex++;
                    msg.what = 19;
                    ((BaseBusinessActivity) context).updateUIHandler.sendMessage(msg);
                } else {
                    msg.what = 31;
                    ((BaseBusinessActivity) context).updateUIHandler.sendMessage(msg);
                }
            }
            if (result instanceof NoticeListResult) {
                // 保存最新的notices列表
                notices = new ArrayList();
                // notices now refers to the result's own list, which NoticeAdapter reads directly.
                notices = (ArrayList) ((NoticeListResult) result).noticeList;
                ((BaseBusinessActivity) context).updateUIHandler.sendEmptyMessage(20);
            }
        }
    }

    @Override
    public final void onProgress(Object info, int percent) {
        // Progress updates hide the dialog as well.
        CommonUtils.sendProgressMessage(context, false);
    }

    @Override
    protected final void initViews() {
        // 获取按钮
        backButton = (TextView) rootView.findViewById(R.id.baidu_push_page_back);
        backButton.setOnClickListener(this);
        alarmAdapter = new AlarmAdapter(this);
        noticeAdapter = new NoticeAdapter(this);
        alarmListView = (XListView) rootView.findViewById(R.id.baidu_push_alarm_listView);
        noticeListView = (ListView) rootView.findViewById(R.id.baidu_push_notice_listView);
        noticeListView.setOnItemClickListener(noticeClickListener);
        alarmListView.setOnItemClickListener(alarmClickListener);
        noticeListView.setAdapter(noticeAdapter);
        // The alarm list pages by pulling up to load more. Pull-to-refresh stays off, and
        // onRefresh is empty.
        alarmListView.setPullLoadEnable(true);
        alarmListView.setPullRefreshEnable(false);
        // This page receives onRefresh and onLoadMore from the XListView.
        alarmListView.setXListViewListener(this);
        alarmListView.setAdapter(alarmAdapter);

        alarmTabDown = rootView.findViewById(R.id.baidu_push_alarm_list_down);
        noticeTabDown = rootView.findViewById(R.id.baidu_push_notice_list_down);
        alarmTab = (TextView) rootView.findViewById(R.id.baidu_push_alarm_list);
        noticeTab = (TextView) rootView.findViewById(R.id.baidu_push_notice_list);
        alarmTab.setOnClickListener(this);
        noticeTab.setOnClickListener(this);

        emptyText = (TextView)rootView.findViewById(R.id.baidu_push_page_nodata_text);
        noDataLayout = (RelativeLayout) rootView.findViewById(R.id.baidu_push_page_nodata);
        // switchTab runs last because it uses the tabs, lists and empty text found above; its
        // alarm request starts the first load.
        noDataLayout.setVisibility(View.GONE);
        switchTab(true);
    }

    @Override
    public final void onRefresh() {

    }

    @Override
    public final void onLoadMore() {
        AlarmListParam param = new AlarmListParam();
        param.pageCount = 7;
        // Requests the page after the last non-empty one, with the same 7-item size and today's
        // range.
        param.pageNum = pageIndex + 1;
        param.startTime = dateFormat.format(new Date()) + " 00:00";
        param.endTime = dateFormat.format(new Date()) + " 23:59";
        ((BaseBusinessActivity) context).getAlarmListUIAction.getAlarmList(param, this);
    }

    /**
     * Handler for view click events.
     *
     * @param v The view object that is clicked.
     */
    @Override
    public final void onClick(View v) {
        if (v == backButton) {
            ((BaseBusinessActivity) context).onBackPressed();
        } else if (v == alarmTab) {
            // Reselecting the current tab is ignored, so it neither clears alarms nor refetches.
            if (!showingAlarms) {
                switchTab(true);
            }
        } else if (v == noticeTab) {
            if (showingAlarms) {
                switchTab(false);
            }
        }

    }
}
