/*
 * Shows the devices handed to the constructor, minus those with alarmFlag set, in a ListView
 * backed by DeviceListAdapter, which reads the devices field directly. Tapping a row copies that
 * device's id and name into a new VideoInfo and opens a DevicePowerPage for it, but only when the
 * stored permission flag is "0"; otherwise a no-permission toast is shown. The back action is the
 * title's left text.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

/**
 * <功能描述>选择设备列表页面
 * 
 */
public final class SafeDeviceListPage extends BasePage implements View.OnClickListener,
    AdapterView.OnItemClickListener
{
    /**
     * 列表中显示的设备（非共享设备）
     */
    ArrayList<VideoInfo> devices = new ArrayList<VideoInfo>();
    
    /**
     * 设备列表
     */
    private ListView listView;
    
    /**
     * 列表数据适配器
     */
    private DeviceListAdapter adapter;
    
    /**
     *  <默认构造函数>
     */
    public SafeDeviceListPage(BaseBusinessActivity activity, ArrayList member)
    {
        // Keeps only devices whose alarm flag is not true. The raw list must hold VideoInfo
        // elements, or the cast in the loop throws. Row positions in the adapter index this
        // filtered list.
        super(activity);
        this.devices = new ArrayList<VideoInfo>();
        for(VideoInfo mf : (ArrayList<VideoInfo>) member)
        {
            if(mf.alarmFlag != true)
            {
                this.devices .add(mf);
            }
        }
    }
    
    
    @Override
    public View createView(Activity acitivity,  int param)
    {
        //初始化页面组件
        rootView = LayoutInflater.from(hostActivity).inflate(R.layout.safe_device_list_page, null);
        // initViews looks up views inside rootView, so the layout must be inflated first.
        initViews();
        return rootView;
    }


    @Override
    public View createView(Object acitivity, int param)
    {
        // The Object argument must be an Activity, or the cast throws.
        return createView((Activity) acitivity, param);
    }
    
    
    @Override 
    protected void initViews()
    {
        // Called first, because the title text fields are used right after it.
        super.initViews();
        centerText.setText("选择设备");
        rightText.setVisibility(View.GONE);
        leftText.setOnClickListener(this);
        
        
        adapter = new DeviceListAdapter(this);
        listView = (ListView) rootView.findViewById(R.id.device_listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        adapter.notifyDataSetChanged();
    }
    
    @Override 
    public void onClick(View view)
    {
        if(view == leftText)
        {
            ((BaseBusinessActivity) hostActivity).onBackPressed();
        }
    }
    
    @Override 
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Any permission flag other than "0" blocks the action and shows only a toast.
        if(AppPrefs.getInstance(hostActivity).getPermissionFlag().equals("0"))
        {
            // Only shareFlag, mpId and mpName are copied into a new VideoInfo; other fields of the
            // listed device are not passed to DevicePowerPage.
            VideoInfo device = new VideoInfo();
            VideoInfo mf = devices.get(position);
            // The constructor keeps only devices not armed, so this gives "0" for entries it added.
            device.shareFlag = mf.alarmFlag ? "1" : "0";
            device.mpId = mf.mpId;
            device.mpName = mf.mpName;
            
            DevicePowerPage page = new DevicePowerPage((BaseBusinessActivity) hostActivity);
            page.setDevice(device, true);
            
            // The from-list flag is stored in AppPrefs before the page change.
            AppPrefs.getInstance(hostActivity).setDeviceFromList(true);
            ((BaseBusinessActivity) hostActivity).changePage(page, 0);
        }
        else
        {
            CommonUtils.show(hostActivity, "您没有权限操作哦");
        }
       
    }

}
