/*
 * Shows and formats the SD card storage of one device, deviceInfo, which must be set before
 * getState runs. getState asks the activity's getSDCardInfoUIAcion for card info with this page as
 * callback. onResult stores the returned list in sdCardList and posts code 89, and handleMessage
 * then fills StorageListAdapter and shows or hides the format button. The format button sends the
 * first selected item to formatSDCardUIAction, and a code-90 success shows the message and queries
 * card info again. Leaving, by back or by the title's left text, starts
 * MonitorMediaPlayBackActivity with deviceInfo.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.CustomProgressDialog;
import com.ixvelor.android.surfingeyes.MonitorMediaPlayBackActivity;

import java.util.ArrayList;

/**
 * <功能描述>SD卡管理页面
 * 
 */
public final class SdManagerPage extends BasePage implements View.OnClickListener,
    TaskCallback
{
    RelativeLayout relativeLayout;
    
    /**
     * 存储信息
     */
    ListView listView;
    
    /**
     * 格式化按钮
     */
    TextView formatButton;
    
    /**
     * 存储列表适配器
     */
    StorageListAdapter adapter;
    
    /**
     * Must be non-null, with an mpId of at least 18 characters, before getState or a code-90
     * success, because both cut it with substring(0, 18).
     */
    public VideoInfo deviceInfo;
    
    /**
     * 存储条目
     */
    SerializedQuad firstItem;
    
    SerializedQuad secondItem;
    
    /**
     * 页面标记
     */
    boolean pendingBack = false;
    
    /**
     * 全选复选框
     */
    CheckBox checkAll;
    
    boolean isLoaded = false;
    
    /**
     * Written by onResult from the info result and read later by case 89, which uses this field
     * rather than the bundle.
     */
    ArrayList sdCardList;
    
    /**
     * Created on a show request and nulled on dismiss.
     */
    CustomProgressDialog progressDialog;
    
    /**
     *  <默认构造函数>
     */
    public SdManagerPage(BaseBusinessActivity activity)
    {
        super(activity);
    }
    
    /**
     * <设置设备信息>
     */
    private void setDeviceInfo(VideoInfo deviceItem)
    {
        this.deviceInfo = deviceItem;
    }
    
    @Override
    public int getState(PageData arg)
    {
        // 为了及时获取到最新的SD卡状态信息
        // 先通过网络获取SD卡状态
        SdCardInfoParams param = new SdCardInfoParams();
        String puId = deviceInfo.mpId;
        // The query uses only the first 18 characters of mpId; for a 20-character id the last two
        // are dropped, as the two log lines show side by side. A shorter id throws
        // StringIndexOutOfBoundsException.
        String huid18 = puId.substring(0,18);
        param.puId = huid18;
        LogUtil.d("hss", "getSDCardInfoReq.puId--18:" + param.puId);
        LogUtil.d("hss", "getSDCardInfoReq.puId--20:" + deviceInfo.mpId);
        
        ((BaseBusinessActivity) hostActivity).getSDCardInfoUIAcion.execute(param, this);
        
        // Returns at once; the card list arrives later through onResult.
        return 0;
    }
    
    @Override
    public View createView(Activity activity,  int type)
    {
        // The layout is inflated only once, but each call builds a new StorageListAdapter and
        // rebinds the views, so selections held by an earlier adapter are gone.
        if (rootView == null)
        {
            rootView =
                ((BaseBusinessActivity) hostActivity).changeTheme.inflate(hostActivity, "sd_manager_page");
        }
        
        adapter = new StorageListAdapter(hostActivity);
        initViews();
        // Arms handleBack, so the first back press after building the view goes to playback
        // instead of the default back handling.
        pendingBack = true;
        
        return rootView;
    }
    
    @Override
    public View createView(Object activity, int type)
    {
        return createView((Activity) activity, type);
    }
    
    @Override
    public void onStart2()
    {
        CommonUtils.showProgress(hostActivity, true);
    }
    
    @Override
    public void handleMessage(int msgcode, Bundle args)
    {
        switch (msgcode)
        {
            /**
             * SD卡信息
             */
            case 89:
            {
                // Any non-zero status only shows the bundled message and leaves the list and
                // adapter as they were.
                int key = args.getInt("key");
                if (key == 0)
                {
                    // With status 0, the stored sdCardList decides the outcome: null hides the
                    // format button, toasts that there is no SD card info and gives the adapter
                    // null; an empty list shows the bundle message; a non-empty list fills the
                    // adapter and shows the format button.
                    if(sdCardList == null)
                    {
                        formatButton.setVisibility(View.GONE);
                        CommonUtils.show(hostActivity, "设备没有SD卡信息");
                        adapter.setItems(sdCardList);
                        adapter.notifyDataSetChanged();
                    }
                    else if( sdCardList.size() == 0 | sdCardList == null)
                    {
                        String message = args.getString("message");
                        CommonUtils.show(hostActivity, message);
                    }
                   else
                    {
                        adapter.setItems(sdCardList);
                        adapter.notifyDataSetChanged();
                        formatButton.setVisibility(View.VISIBLE);
                    }
                
                }
                else
                {
                    String message = args.getString("message");
                    CommonUtils.show(hostActivity, message);
                }
            }
                break;
            
            /**
             * 格式化SD卡结果
             */
            case 90:
            {
                // After a successful format, card info is requested again with the same
                // 18-character puId, so the list is refreshed; a failed format only shows the
                // message.
                int key = args.getInt("key");
                if (key == 0)
                {
                    String message = args.getString("message");
                    CommonUtils.show(hostActivity, message);
                    SdCardInfoParams param = new SdCardInfoParams();
                    param.puId = deviceInfo.mpId.substring(0, 18);
                    ((BaseBusinessActivity) hostActivity).getSDCardInfoUIAcion.execute(param, this);
                }
                else
                {
                    String message = args.getString("message");
                    CommonUtils.show(hostActivity, message);
                }
            }
                break;
            
            /**
             * 提示信息
             */
            case 91:
            {
                String message = args.getString("message");
                CommonUtils.show(hostActivity, message);
            }
                break;
            case 42:
            {
                // Shows a dialog, creating it only when none is stored, or dismisses and drops it;
                // a hide request with no dialog does nothing.
                boolean isShow = args.getBoolean("progress");
                if(isShow)
                {
                    if(progressDialog == null)
                    {
                        progressDialog = CustomProgressDialog.getInstance(context);
                    }
                    progressDialog.show();
                }
                else if(progressDialog != null)
                {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }
                break;
        }
        
    }
    
    @Override
    public void onFail(int key, String message)
    {
        CommonUtils.showProgress(hostActivity, false);
        // Failures become code 91 with the text under "message", the key case 91 reads.
        Message msg = Message.obtain();
        msg.what = 91;
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        msg.setData(bundle);
        ((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(msg);
    }
    
    @Override
    public void onResult(Object result)
    {
        CommonUtils.showProgress(hostActivity, false);
        if (result != null)
        {
        	 if(result instanceof SdCardInfoResult)
        	    {
        	        SdCardInfoResult sdCardInfoResult = (SdCardInfoResult) result;
        	        
        	        // Stored before the message is posted, because case 89 fills the adapter from
        	        // this field.
        	        sdCardList = (ArrayList) sdCardInfoResult.sdCardList;
        	        
        	        Message msg = Message.obtain();
        	        Bundle bundle = new Bundle();
        	        bundle.putInt("key", sdCardInfoResult.status);
        	        bundle.putString("message", sdCardInfoResult.message);
        	        msg.setData(bundle);
        	        msg.what = 89;
        	        ((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(msg);
                }
        	        
        	        // Checked separately from the info result; a format result posts code 90 with
        	        // its code field under "key", so a code of 0 takes the success branch of case
        	        // 90.
        	        if(result instanceof FormatSdCardResult)
        	        {
        	            FormatSdCardResult formatResult = (FormatSdCardResult) result; 
        	            
        	            Message msg2 = Message.obtain();
        	            Bundle bundle2 = new Bundle();
        	            bundle2.putInt("key", formatResult.code);
        	            bundle2.putString("message", formatResult.message);
        	            msg2.setData(bundle2);
        	            msg2.what = 90;
        	            ((BaseBusinessActivity) hostActivity).updateUIHandler.sendMessage(msg2);
        	        }
                }
           }
    
    @Override
    public void onProgress(Object result, int percent)
    {
        // Progress updates only hide the indicator; percent is not used.
        CommonUtils.showProgress(hostActivity, false);
    }
    
    @Override
    public int leave(PageData state)
    {
        
        return 0;
    }
    
    /**
     * <初始化View>
     */
    @Override
    protected void initViews()
    {
        // The title views are looked up inside titleBar, while the format button, select-all box
        // and list come from rootView.
        titleBar =
            (RelativeLayout) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("common_title",
                "id"));
        
        /**
         * 加载标题栏
         */
        leftText =
            (TextView) titleBar.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("common_title_left_txt",
                "id"));
        centerText =
            (TextView) titleBar.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("common_title_center_txt",
                "id"));
        rightText =
            (TextView) titleBar.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("common_title_right_txt",
                "id"));
        centerDownText =
            (TextView) titleBar.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("common_title_center_down_txt",
                "id"));
        
        rightText.setVisibility(View.GONE);
        
        centerText.setText("存储管理"); 
        formatButton =
            (TextView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("sd_bottom_txt",
                "id"));
        checkAll =
            (CheckBox) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("check_all_or_not",
                "id"));
        
        formatButton.setOnClickListener(this);
        checkAll.setOnClickListener(this);
        
        leftText.setOnClickListener(this);
        
        /**
         * 加载存储列表
         */
        listView =
            (ListView) rootView.findViewById(((BaseBusinessActivity) hostActivity).changeTheme.getIdentifier("sd_manager_list",
                "id"));
        // The adapter must exist before this line; createView builds it before calling initViews.
        listView.setAdapter(adapter);
    }
    
    @Override
    public boolean handleBack()
    {
        boolean ret = true;
        AppState.returnToPlayback = true;
        // The first back press after createView launches MonitorMediaPlayBackActivity with
        // deviceInfo, clears pendingBack and returns true; a later press falls through to the base
        // handleBack. AppState.returnToPlayback is set to true either way.
        if (pendingBack)
        {
            pendingBack = false;
            
            Intent intent = new Intent();
            intent.setClass(hostActivity, MonitorMediaPlayBackActivity.class);
            MonitorMediaPlayBackActivity.setbActivity((BaseBusinessActivity)hostActivity);
            intent.putExtra("monitor_media_play",deviceInfo);
            intent.putExtra("needBack", true);
            intent.putExtra("isComeBack", true);
            ((BaseBusinessActivity)hostActivity).startActivity(intent);
        }
        else
        {
            ret = super.handleBack();
        }
        
        return ret;
    }
    
    @Override
    public void onClick(View v)
    {
        if(v == formatButton)
        {
            FormatSdCardParam param = new FormatSdCardParam();
            // 1. 获取到要格式化的分区
            ArrayList<SerializedQuad> sds = adapter.selectedItems;
            LogUtil.d("hss", sds.size()+"   sds.size()");
            if(sds == null|| sds.size() == 0 )
            {
                CommonUtils.show(hostActivity, "请选择需要格式化的磁盘");
            }
            else
            {
                SerializedQuad sd = sds.get(0);
              
                // An item whose extra is "3" is reported as already formatting, and no request is
                // sent. Otherwise the request carries the full mpId, not the 18-character prefix
                // the info queries use, and the item's text as diskNumber.
                if(sd.extra.equals("3") )
                {
                    CommonUtils.show(hostActivity, "磁盘正在格式化");
                }
                else
                {
                    // 2. 获取puId
                    param.puId = deviceInfo.mpId;
                    // 3. 获取分区名称，如果有多个选定要格式化的分区，则只取其中一个分区名称
                    param.diskNumber = sd.text;
                    // 4. 发送格式化SD卡请求
                    ((BaseBusinessActivity) hostActivity).formatSDCardUIAction.execute(param, this); 
                }

            }
        }
        if(v == leftText)
        {

                // The left title always goes to playback, whatever pendingBack was, and clears it,
                // so a later handleBack uses the base behaviour.
                pendingBack = false;
                AppState.returnToPlayback = true;
                
                Intent intent = new Intent();
                intent.setClass(hostActivity, MonitorMediaPlayBackActivity.class);
                MonitorMediaPlayBackActivity.setbActivity((BaseBusinessActivity)hostActivity);
                intent.putExtra("monitor_media_play",deviceInfo);
                intent.putExtra("needBack", true);
                intent.putExtra("isComeBack", true);
                ((BaseBusinessActivity)hostActivity).startActivity(intent);
            
        }
    }
}
