package unnamed;

/**
 * Relays complete, failure and result events unchanged to the ShowMediaFromYun behind the owning
 * runnable.
 */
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
	public final void onComplete()
	{
		owner.activity.onComplete();
	}

	@Override
	public final void onFailure(int i, String s)
	{
		owner.activity.onFailure(i, s);
	}
	
	@Override
	public final void onResult(Object obj)
	{
		owner.activity.onResult(obj);
	}
}
