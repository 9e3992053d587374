/*
 * When run, requests alarm info from the ShowMediaFromYun activity's media manager with the stored
 * request. The outcome comes back through a YunMediaLoadCallback.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.ShowMediaFromYun;

public final class YunMediaRunnable implements Runnable
{
	final ShowMediaFromYun activity;
	final AlarmInfoParam request;
	
	
	public YunMediaRunnable(ShowMediaFromYun showmediafromyun, AlarmInfoParam alarminforequest)
	{
		super();
		activity = showmediafromyun;
		request = alarminforequest;
	}
	
	@Override
	public final void run()
	{
		ShowMediaFromYun.getMediaManager(activity).alarmInfo(new YunMediaLoadCallback(this), request);
	}
}
