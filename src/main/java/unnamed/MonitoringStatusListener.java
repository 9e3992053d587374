/*
 * On a click on a VideoInfo-tagged view, builds a DeviceDetailMenuPage for that device. It stores
 * the device's mpName in the activity's modifyDeviceName field and switches the activity to the
 * page.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public final class MonitoringStatusListener implements OnClickListener{
	private Context context;
	private static MonitoringStatusListener instance;
	public MonitoringStatusListener(Context context){
		this.context = context;
	}
	private static MonitoringStatusListener getInstance(Context context){
		// Created on the first call and kept statically with that first context.
		if(instance==null)
			instance = new MonitoringStatusListener(context);
		return instance;
	}
	@Override
	public final void onClick(View v) {
		// Only VideoInfo tags open the page; the context must be a BaseBusinessActivity.
		if(v.getTag() instanceof VideoInfo){
			VideoInfo item = (VideoInfo)v.getTag();
			DeviceDetailMenuPage page = new DeviceDetailMenuPage((BaseBusinessActivity)context);
			((BaseBusinessActivity)context).modifyDeviceName = item.mpName;
			// The device is given to the page before changePage hands the page to the activity.
			page.setDeviceInfo(item);
			((BaseBusinessActivity)context).changePage(
					page, 0);
		}		
	}

}
