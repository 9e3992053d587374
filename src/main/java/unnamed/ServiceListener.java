package unnamed;

/**
 * ResultCallback as the UI actions' adapters implement it: onComplete when the request starts,
 * onError on failure, onResult with the result.
 */
public interface ServiceListener extends ResultCallback
{
	void onComplete();

	@Override
	void onError(int code, String message);

	@Override
	void onResult(Object result);

	@Override
	default void onStart()
	{
		onComplete();
	}

	@Override
	default void onFailure(int code, String message)
	{
		onError(code, message);
	}

	@Override
	default void onSuccess(Object result)
	{
		onResult(result);
	}
}
