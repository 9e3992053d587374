/*
 * When run, asks the activity's media manager for alarm info with the stored request. A
 * ShowMediaLoadCallback routes start, failure and success back to the activity.
 */
package unnamed;

import com.ixvelor.android.surfingeyes.ShowMediaFromNotify;

public final class ShowMediaRunnable implements Runnable 
{
	final AlarmInfoParam request;
	final ShowMediaFromNotify activity;
	
	public ShowMediaRunnable(ShowMediaFromNotify showmediafromnotify, AlarmInfoParam alarminforequest)
	{
		super();
		activity = showmediafromnotify;
		request = alarminforequest;
	}

    @Override
	public final void run()
	{
		ShowMediaFromNotify.getMediaManager(activity).alarmInfo(new ShowMediaLoadCallback(this), this.request);
	}
}
