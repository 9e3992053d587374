/*
 * Forwards start, failure and success from the load to the ShowMediaFromYun activity's onStart2,
 * onFail and onResult, reaching it through the runnable that created this callback.
 */
package unnamed;

final class YunMediaLoadCallback
	implements ResultCallback
{
	final YunMediaRunnable owner;
	
	YunMediaLoadCallback(YunMediaRunnable yunmediarunnable)
	{
		super();
		owner = yunmediarunnable;
	}
	
	@Override
	public final void onStart()
	{
		owner.activity.onStart2();
	}

	@Override
	public final void onFailure(int i, String s)
	{
		owner.activity.onFail(i, s);
	}
	
	@Override
	public final void onSuccess(Object obj)
	{
		owner.activity.onResult(obj);
	}
}
