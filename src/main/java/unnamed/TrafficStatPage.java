/*
 * Shows Wi-Fi and mobile data totals for today, for the month and for all time. They come from six
 * long values in the AppPrefs SharedPreferences and are formatted by CommonUtils.formatSize. The
 * layout is loaded once, and initViews finds the six views before the first refreshStats. The
 * right title button opens a confirm dialog whose ClearStatsListener resets the counters and posts
 * 38, which handleMessage answers by reading the values again. The left button goes back.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;

/**
 * 流量统计界面
 *
 */

public final class TrafficStatPage extends BaseTitlePage implements
        View.OnClickListener {
    TextView wifiTodayFlow;
    TextView wifiMonthFlow;
    TextView wifiTotalFlow;
    TextView gprsTodayFlow;
    TextView gprsMonthFlow;
    TextView gprsTotalFlow;

    public TrafficStatPage(BaseBusinessActivity mContext) {
        super(mContext);
    }

    /**
     * A missing key reads as 0, so a fresh install shows formatSize(0) in every field. It needs
     * initViews to have found the six views first.
     */
    private void refreshStats() {
        SharedPreferences prefs = AppPrefs.getInstance(context).getPreferences();
        wifiTodayFlow.setText(CommonUtils.formatSize(prefs.getLong("wifi_stats_today", 0)));
        wifiMonthFlow.setText(CommonUtils.formatSize(prefs.getLong("wifi_stats_month", 0)));
        wifiTotalFlow.setText(CommonUtils.formatSize(prefs.getLong("wifi_stats_total", 0)));
        gprsTodayFlow.setText(CommonUtils.formatSize(prefs.getLong("gprs_stats_today", 0)));
        gprsMonthFlow.setText(CommonUtils.formatSize(prefs.getLong("gprs_stats_momth", 0)));
        gprsTotalFlow.setText(CommonUtils.formatSize(prefs.getLong("gprs_stats_total", 0)));
    }

    @Override
    public View createView(Activity activity, int tr) {
        // The view is built only on the first call. Later calls return the same root, so the view
        // fields stay valid.
        if (rootView == null) {
            rootView = ((BaseBusinessActivity) hostActivity).changeTheme.loadLayout(
                    hostActivity, "traffic_stat_page");
            initViews();
        }

        return rootView;
    }

    @Override
    public View createView(Object transactionTransition, int stageIndex) {
        return createView((Activity) transactionTransition, stageIndex);
    }

    @Override
    public void handleMessage(int what, Bundle b) {
        switch (what) {
            // 38 is posted once the counters have been reset. Other codes are ignored here and are
            // not passed to the base page.
            case 38:
                refreshStats();
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        centerText.setText(((BaseBusinessActivity) hostActivity).changeTheme.getString(
                ((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("flow_statistics",
                        "string")));
        rightText.setText(((BaseBusinessActivity) hostActivity).changeTheme.getString(
                ((BaseBusinessActivity) hostActivity).changeTheme.getResourceId("clean_all", "string")));
        wifiTodayFlow = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                "wifi_today_flow", "id"));
        wifiMonthFlow = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                "wifi_month_flow", "id"));
        wifiTotalFlow = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                "wifi_total_flow", "id"));
        gprsTodayFlow = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                "gprs_today_flow", "id"));
        gprsMonthFlow = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                "gprs_month_flow", "id"));
        gprsTotalFlow = (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                "gprs_total_flow", "id"));
        // This must come after the six lookups, because refreshStats writes into those views.
        refreshStats();

        leftText.setOnClickListener(this);
        rightText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == rightText) {

            // The dialog is shown first and then widened to 0.9 of the screen width; a 1080 px
            // screen gives 972.
            final ConfirmDialog dialog = new ConfirmDialog(hostActivity, "所有流量统计数据将被清空，且无法找回。确认要清空吗？", R.style.no_title_dialog);
            dialog.setButtonListener(new ClearStatsListener(this, dialog));
            dialog.show();
            WindowManager.LayoutParams layoutParams = dialog.getWindow()
                    .getAttributes();
            layoutParams.width = (int) (DisplayUtil.screenWidth * 0.9);
            dialog.getWindow().setAttributes(layoutParams);
        }
        if (v == leftText) {
            ((BaseBusinessActivity) hostActivity).onBackPressed();
        }

    }

}
