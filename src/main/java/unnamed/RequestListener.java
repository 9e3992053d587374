package unnamed;

/**
 * ResultCallback as the task workers' adapters implement it: onRequestStart, onRequestFail,
 * onRequestResult.
 */
public interface RequestListener extends ResultCallback
{
	void onRequestStart();

	void onRequestFail(int code, String message);

	void onRequestResult(Object result);

	@Override
	default void onStart()
	{
		onRequestStart();
	}

	@Override
	default void onFailure(int code, String message)
	{
		onRequestFail(code, message);
	}

	@Override
	default void onSuccess(Object result)
	{
		onRequestResult(result);
	}
}
