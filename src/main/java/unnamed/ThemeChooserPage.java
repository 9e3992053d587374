/*
 * Shows the selectable themes in a grid and applies the one the user taps. The list is built once,
 * when the view is first created. It holds a default entry for the app itself plus each installed
 * package whose name has the skin prefix, and it is stored in the static themeList that initViews
 * hands to the adapter. Choosing an item saves its package name in AppPrefs and restarts the app
 * from its launch activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

import java.util.ArrayList;
import java.util.List;

public final class ThemeChooserPage extends BasePage implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    ThemeListAdapter themeAdapter;
    GridView themeGrid;
    /**
     * Because the field is static, the list built by the most recently created page is shared by
     * all instances.
     */
    public static ArrayList themeList = new ArrayList();

    private ThemeChooserPage(BaseBusinessActivity paramBaseBusinessActivity) {
        super(paramBaseBusinessActivity);
    }

    /**
     * The default entry is added first, so position 0 in the grid always selects the app's own
     * package.
     */
    private ArrayList buildThemeList() {
        PackageManager pm = ((BaseBusinessActivity) activityContext)
                .getPackageManager();
        // Only currently installed packages are listed; packages removed with their data
        // kept are left out.
        List apps = pm.getInstalledApplications(0);
        ArrayList localArrayList = new ArrayList();
        StreamInfo item = new StreamInfo();
        item.name = "默认";
        item.packageName = ((BaseBusinessActivity) activityContext).getPackageName();
        localArrayList.add(item);
        // installed skin packages are offered as extra themes
        for (Object info : apps.toArray()) {
            ApplicationInfo appinfo = (ApplicationInfo) info;
            String pkg = appinfo.packageName;
            if (pkg.startsWith("com.hzdracom.skin")) {
                StreamInfo theme = new StreamInfo();
                // The display name is the package's label as loaded through the PackageManager.
                theme.name = String.valueOf(appinfo.loadLabel(pm));
                theme.packageName = pkg;
                localArrayList.add(theme);
            }
        }
        return localArrayList;
    }

    @Override
    public final int getState(PageData paramPageArg) {
        return super.getState(paramPageArg);
    }

    @Override
    public final View createView(Activity activity, int paramInt) {
        // Everything is built only on the first call; later calls return the same view without
        // scanning installed packages again.
        if (pageView == null) {
            pageView = (((BaseBusinessActivity) activityContext).changeTheme
                    .inflateLayout(activityContext, "theme_main"));
            this.themeAdapter = new ThemeListAdapter(activityContext);
            ArrayList lm = buildThemeList();
            themeList = lm;
            initViews();
        }
        return pageView;
    }

    @Override
    public View createView(Object data, int flag) {
        // Casts data to Activity, so any other type throws ClassCastException.
        return createView((Activity) data, flag);
    }

    @Override
    protected final void initViews() {
        super.initViews();
        this.centerText.setText("更换主题");
        // The right header text is hidden and the left one acts as the back button, handled in
        // onClick.
        this.rightText.setVisibility(View.GONE);
        this.themeGrid = ((GridView) pageView.findViewById(((BaseBusinessActivity) activityContext).changeTheme.getResourceId("theme_list", "id")));
        this.leftText.setOnClickListener(this);
        this.themeGrid.setOnItemClickListener(this);
        this.themeGrid.setAdapter(this.themeAdapter);
        themeAdapter.setItems(themeList);
        this.themeAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onClick(View paramView) {
        if (paramView == this.leftText)
            ((BaseBusinessActivity) activityContext).onBackPressed();
    }

    @Override
    public final void onItemClick(AdapterView paramAdapterView,
            View paramView, int paramInt, long paramLong) {
        StreamInfo localThemeItem = this.themeAdapter.getItemAt(paramInt);
        // A position with no item shows an error toast and leaves the saved theme unchanged.
        if (localThemeItem == null) {
            CommonUtils.showToast(activityContext, "数据异常~~~");
            return;
        }
        AppPrefs.getInstance(activityContext).setThemePackage(localThemeItem.packageName);
        Intent intent = ((BaseBusinessActivity) activityContext)
                .getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(( (BaseBusinessActivity) activityContext).getPackageName());
        // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of the launch
        // activity, so the app restarts from that screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((BaseBusinessActivity) activityContext).startActivity(intent);
    }
}
