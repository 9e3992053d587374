/*
 * Shows a list of alarm entries with per-row switches and keeps them in step with the server.
 * getState, onComplete and the load-more footer each send a first-page request for 10 entries to
 * getAlarmInListUIAction, with this page as the callback. onResult only stores data and posts
 * message codes through updateUIHandler. handleMessage then does the UI work: 17 redraws the list
 * and the refresh time, 36 applies a status change, and 42 shows or hides the progress dialog. A
 * row switch goes through onItemAction, and its reply is applied to the row at selectedIndex.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.PullToRefresh;
import com.ixvelor.android.surfingeyes.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class AlarmManagePage extends BaseTitlePage implements OnRefreshListener,ItemConfirmListener,View.OnClickListener,RadioGroup.OnCheckedChangeListener, RefreshCallback,TaskCallback{
    /**
     * Row that case 36 toggles. It is static and set through setSelectedIndex, so it has to point
     * at the row sent in onItemAction before the reply arrives.
     */
    public static int selectedIndex = 0;
    RadioGroup groupSelector;
    /**
     * ContentInfo rows from the last AlarmInListResult. It is null until the first result, which
     * is why case 17 and addFooter check it.
     */
    ArrayList alarmList = null;


    ListView listView = null;

    AlarmInListParam alarmRequest;   


    ManageDeviceAdapter adapter;

    PullToRefresh refreshView;


    CustomProgressDialog progressDialog;

	TextView loadMoreView;
	  private RelativeLayout footerLayout;
	    private ProgressBar progressBar;


    public static void setSelectedIndex(int selectedIndexIn) {
        selectedIndex = selectedIndexIn;
    }



    public AlarmManagePage(BaseBusinessActivity act) {
        super(act);
    }

    /**
     * Builds the themed footer. It starts hidden and is shown only when the list holds at least a
     * full page: 10 rows show it, while 9 rows or a null list leave it hidden. A tap on it goes to
     * LoadMoreClickListener.
     */
    private void addFooter(ListView listView) {
		LayoutInflater.from(context);
		View footView = ((BaseBusinessActivity)activity).changeTheme.getLayout(activity, "alarm_list_footview");
		footerLayout=(RelativeLayout) footView.findViewById(((BaseBusinessActivity)activity).changeTheme.getResourceId("footer_layout", "id"));
		loadMoreView=(TextView) footView.findViewById(((BaseBusinessActivity)activity).changeTheme.getResourceId("load_more", "id"));
		loadMoreView.setText(((BaseBusinessActivity)activity).changeTheme.getString(((BaseBusinessActivity)activity).changeTheme.getResourceId("load_more", "string")));
		progressBar=(ProgressBar) footView.findViewById(((BaseBusinessActivity)activity).changeTheme.getResourceId("progress_small_title1", "id"));
		progressBar.setVisibility(View.GONE);
		footerLayout.setVisibility(View.GONE);
		
		if (alarmList!=null) {
			if(alarmList.size() < 10){
				footerLayout.setVisibility(View.GONE);
			}else{
				footerLayout.setVisibility(View.VISIBLE);
			}	
		}
		
		footerLayout.setOnClickListener(new LoadMoreClickListener(this));
		
		listView.addFooterView(footView);

	}
    /**
     * Passes the current local time, formatted with the shown pattern, to the pull-to-refresh view
     * as its last update time.
     */
    private void updateRefreshTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日   HH:mm:ss     ");
        Date curDate = new Date(System.currentTimeMillis());
        final String str = formatter.format(curDate);
        refreshView.resetWithUpdateDate(str);
    }

    @Override
    public final int getState(PageData gotype) {
  
    	// Each call builds a new request that asks for page 1 with 10 entries. The passed state is
    	// not used, and the result is always 0.
    	alarmRequest = new AlarmInListParam();
		alarmRequest.pageCount = 10;
		alarmRequest.pageNum = 1;

		((BaseBusinessActivity)activity).getAlarmInListUIAction.execute(alarmRequest, this);
        return 0; 
    }
    
    

    @Override
    public final View createView(Activity activity, int showStyle) {
        // Inflates only once. The adapter must exist before initViews, because initViews attaches
        // it to the list view; later calls return the same view.
        if (contentView == null) {
            contentView = LayoutInflater.from(this.activity).inflate(R.layout.manage_device_page, null);
            adapter = new ManageDeviceAdapter(this.activity);
            initViews();

        }

      
        return contentView;
    }

    @Override
    public final View createView(Object activity, int showStyle) {
        return createView((Activity) activity, showStyle);
    }

    @Override
    public final void onStart2() {
        CommonUtils.sendProgressMessage(activity, true);

    }

    @Override
    public final void handleMessage(int whatMessage, Bundle data) {
		switch (whatMessage) {
		// A true progress flag creates the dialog on first use and shows it. A false flag
		// dismisses it and drops the reference, so the next show makes a new dialog.
		case 42:
			if (data.getBoolean("progress")) {
				if (progressDialog == null) {
					progressDialog = CustomProgressDialog.show(this.context);
				}
				progressDialog.show();
			} else {
				if (progressDialog != null) {
					progressDialog.dismiss();
					progressDialog = null;
				}
			}
			break;
		// Posted after a list result and also after a failure, so a failed load still resets the
		// refresh time and redraws whatever list is held.
		case 17:
			updateRefreshTime();
			if (alarmList != null) {
				adapter.setDevices(alarmList);
				adapter.notifyDataSetChanged();
			}
			break;
		case 36:

			//alarmList 从刷新中获取
			int result = data.getInt("message");
			if (result == 1) {
				CommonUtils.showToast(activity, "状态设置失败");
				return;
			}
			if ( "1".equals(((ContentInfo) alarmList
					.get(selectedIndex)).title)) {
				((ContentInfo) alarmList.get(selectedIndex)).title="0";

			} else {
				((ContentInfo) alarmList.get(selectedIndex)).title= "1";

			}
			adapter.notifyDataSetChanged();
			break;
		}
    }

    @Override
    public final void onFail(int failcode, String errmsg) {

        CommonUtils.sendProgressMessage(activity, false);

        LogUtil.logError("hss", "ManagerDevicePage调用接口错误信息："
                + errmsg);

        Message message = Message.obtain();
        message.what = 17;
        ((BaseBusinessActivity)activity).updateUIHandler.sendMessage(message);
    }

    @Override
    public final void onItemAction(ContentInfo data, int position) {
        AlarmStatusParam am = new AlarmStatusParam();

        // Requests the opposite of the row's current state: a title of "1" asks for status 0, and
        // any other title asks for 1. The channel id comes from subtitle and the device id from
        // code; the reply reaches onResult as an Integer.
        if ("1".equals(data.title)) {
           
            am.alarmStatus=0;
        } else {
            am.alarmStatus=1;
           
        }
        am.channelId = data.subtitle;
        am.puId = data.code;
        
        ((BaseBusinessActivity)activity).setAlarmStatusUIAction.execute(am, this);
    }

    @Override
    public final void onItemConfirm(ContentInfo data, int position) {
    }
    @Override
    public final void onResult(Object rt) {
        CommonUtils.sendProgressMessage(activity, false);
        Message message = null;
        // Results are told apart by type. An AlarmInListResult replaces alarmList and posts 17,
        // while an Integer is a status reply passed on as 36 under the key "message". A null
        // result posts nothing.
        if (rt != null) {
            if (rt instanceof AlarmInListResult) {
                AlarmInListResult re = (AlarmInListResult) rt;
                alarmList = re.alarmList;
                
                message = Message.obtain();
                message.what = 17;
                ((BaseBusinessActivity)activity).updateUIHandler.sendMessage(message);

            }

            if (rt instanceof Integer) {
                int code = (Integer) rt;
                message = Message.obtain();
            
                Bundle data = new Bundle();
                data.putInt("message", code);
                message.setData(data);
                message.what = 36;
                ((BaseBusinessActivity)activity).updateUIHandler.sendMessage(message);
            }

        }

    }
    @Override
    public final void onProgress(Object process, int type) {

        CommonUtils.sendProgressMessage(activity, false);
    }


    /**
     * Every lookup here searches contentView, so it must be set first. Themed ids and strings come
     * through changeTheme, except the pull-to-refresh view, which uses a fixed R id.
     */
    @Override
    protected final void initViews() {
        super.initViews();
        centerText.setText(((BaseBusinessActivity)activity).changeTheme.getString(((BaseBusinessActivity)activity).changeTheme.getResourceId("manage_divice_title_name", "string") ));
        rightText.setVisibility(View.GONE);
        listView = (ListView) contentView.findViewById(((BaseBusinessActivity)activity).changeTheme.getResourceId("alarm_control_listView", "id") );
        groupSelector = (RadioGroup) contentView.findViewById(((BaseBusinessActivity)activity).changeTheme.getResourceId("group", "id"));
        groupSelector.setOnCheckedChangeListener(this);
        
        listView.setAdapter(adapter);
        leftText.setOnClickListener(this);

        refreshView = (PullToRefresh) contentView.findViewById(R.id.mobile_pullrefresh);
        refreshView.setUpdateHandle(this);
        refreshView.setPullEnable(true);


    }


    @Override
    public final void onComplete() {
    	// Reloads the first page of 10 exactly as getState does, with this page as the callback.
    	alarmRequest = new AlarmInListParam();
		alarmRequest.pageCount = 10;
		alarmRequest.pageNum = 1;

		((BaseBusinessActivity)activity).getAlarmInListUIAction.execute(alarmRequest, this);
        return;

       
    }



    @Override
    public final int leave(PageData gotype) {
      
        return 0;
    }



    @Override
    public final void onCheckedChanged(RadioGroup group, int selectID) {
        switch (selectID) {

        // The alarm tab turns on the row switches and rebinds alarmList. The offline tab only
        // turns switch mode off and keeps the rows already bound.
        case R.id.alarm_settings:
        	adapter.setSwitchMode(true);
            listView.setVisibility(View.VISIBLE);

            adapter.setDevices(alarmList);
            adapter.notifyDataSetChanged();
            break;
        case R.id.equipment_offline_settings:
           
            adapter.setSwitchMode(false);
            adapter.notifyDataSetChanged();
            break;
        default:
            break;
        }
    }



	@Override
	public final void onClick(View v) {
		if (v == leftText) {
			((BaseBusinessActivity)activity).onBackPressed();
		}
	}


}
