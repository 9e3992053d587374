/*
 * Forwards the three load callbacks to the ShowMediaFromNotify activity's onStart2, onFail and
 * onResult, reaching it through the runnable that created this callback.
 */
package unnamed;

final class ShowMediaLoadCallback
	implements ResultCallback
{
    final ShowMediaRunnable owner;
    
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
	
	ShowMediaLoadCallback(ShowMediaRunnable showmediarunnable)
	{
		super();
		owner = showmediarunnable;
	}
}
