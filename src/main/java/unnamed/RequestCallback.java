package unnamed;

/**
 * ResultCallback as the progress tasks' adapters implement it: onStart, onError on failure,
 * onFinish with the result.
 */
public interface RequestCallback extends ResultCallback
{
	@Override
	void onError(int code, String message);

	void onFinish(Object result);

	@Override
	default void onFailure(int code, String message)
	{
		onError(code, message);
	}

	@Override
	default void onSuccess(Object result)
	{
		onFinish(result);
	}
}
