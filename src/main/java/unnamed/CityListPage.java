/*
 * Shows a list of cities and, when one is tapped, stores that city's id, code and trimmed URL in
 * AppPrefs, clears the cached video list and opens TracfficMonitoringActivity with the city name.
 * The list comes from setItems: initViews hands it to a new CityAdapter, and getState hands it
 * over again before each refresh. getState and leave both copy the AppPrefs values from getHost,
 * getPort and getBaseUrl into the static ServerConfig fields. getState does this only while
 * AppState.configChanged is set; leave always does it, after ServerConfig.resetConfig.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.QuickAlphabeticBar;
import com.ixvelor.android.surfingeyes.R;
import com.ixvelor.android.surfingeyes.TracfficMonitoringActivity;

import java.util.ArrayList;

/**
 * 城市列表界面
 *
 */
public final class CityListPage extends BaseTitlePage implements View.OnClickListener, AdapterView.OnItemClickListener {


    ListView listView;
    CityAdapter adapter;
    QuickAlphabeticBar alphaBar;
    /**
     * Raw list of city entries. onItemClick casts each adapter item to ProgramInfo. It stays null
     * until setItems runs.
     */
    ArrayList items;

    public CityListPage(BaseBusinessActivity mContext) {
        super(mContext);
    }


    @Override
    public int getState(PageData transitionArg) {
        super.getState(transitionArg);
        // The flag is cleared before the reload, so the copy into ServerConfig runs once per
        // change and not on every visit.
        if (AppState.configChanged) {
            AppState.configChanged = false;
            ServerConfig.username = AppPrefs.getInstance(hostActivity).getHost();
            ServerConfig.encryptedPassword = AppPrefs.getInstance(hostActivity).getPort();
            ServerConfig.serviceUrl = AppPrefs.getInstance(hostActivity).getBaseUrl();
        }

        // The list is handed to the adapter again here, so a list set after initViews still
        // reaches it. getState always returns 0.
        adapter.setCities(items);
        adapter.notifyDataSetChanged();
        return 0;
    }

    @Override
    public View createView(Activity activity, int tr) {
        super.createView(activity, tr);
        // With a null parent the layout is inflated without being attached, and the caller places
        // the returned root.
        rootView = LayoutInflater.from(hostActivity).inflate(
                R.layout.traffic_city_list_page, null);

        // initViews searches rootView for the list and the fast scroller, so it must run after the
        // inflate.
        initViews();
        return rootView;
    }

    @Override
    public View createView(Object transactionTransition, int stageIndex) {
        // Passes the call on to the Activity overload; a transition argument that is not an
        // Activity throws ClassCastException.
        return createView((Activity) transactionTransition, stageIndex);
    }

    @Override
    public void handleMessage(int what, Bundle b) {
        switch (what) {
            // The page handles no message codes of its own; every code goes to the base page.
            default:
                super.handleMessage(what, b);
                break;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The title and the view ids are looked up by name through changeTheme, so the layout must
        // define ids with these exact names.
        centerText.setText(((BaseBusinessActivity) hostActivity).changeTheme
                .getString(((BaseBusinessActivity) hostActivity).changeTheme.getResourceId(
                        "traffic_city_choice", "string")));
        rightText.setVisibility(View.GONE);

        listView = (ListView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme
                .getResourceId("traffic_city_list_view", "id"));
        alphaBar = (QuickAlphabeticBar) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme
                .getResourceId("fast_scroller", "id"));
        adapter = new CityAdapter(hostActivity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        leftText.setOnClickListener(this);
        // items may still be null here if setItems has not been called yet.
        adapter.setCities(items);
    }

    /**
     * 设定城市数据
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }

    @Override
    public int leave(PageData transitionArg) {

        // Resetting and then reloading means that leaving always restores the values stored in
        // AppPrefs, whatever changed while the page was shown.
        ServerConfig.resetConfig();

        ServerConfig.username = AppPrefs.getInstance(hostActivity).getHost();
        ServerConfig.encryptedPassword = AppPrefs.getInstance(hostActivity).getPort();
        ServerConfig.serviceUrl = AppPrefs.getInstance(hostActivity).getBaseUrl();

        return super.leave(transitionArg);
    }

    @Override
    public void onClick(View v) {
        if (v == leftText) {
            ((BaseBusinessActivity) hostActivity).onBackPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes the adapter's list. The entry's channel, startTime, endTime and
        // programName are used as the city id, code, URL and name.
        ProgramInfo cityBean = (ProgramInfo) adapter.getItem(position);
        AppPrefs.getInstance(hostActivity).setCityId(cityBean.channel);
        AppPrefs.getInstance(hostActivity).setCityCode(cityBean.startTime);
        // Stores the URL up to its last '?', e.g. "a/b?c=1" becomes "a/b". A URL with no '?' is
        // kept whole.
        int query = cityBean.endTime.lastIndexOf("?");
        AppPrefs.getInstance(hostActivity).setCityUrl(query >= 0 ? cityBean.endTime.substring(0, query) : cityBean.endTime);
        // The cameras kept from the city shown before are not this city's.
        AppState.cachedVideoList = null;
        // The intent carries only the city name, under "cityname"; the other values reach the next
        // screen through AppPrefs.
        Intent intent = new Intent();
        intent.putExtra("cityname", cityBean.programName);
        intent.setClass(hostActivity, TracfficMonitoringActivity.class);
        ((BaseBusinessActivity) hostActivity).startActivity(intent);
    }

}
