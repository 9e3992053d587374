package unnamed;

/**
 * The listener a SOAP request reports to (SoapRequestBase.listener): the request started, failed
 * with a code and message, or produced its parsed result. The requests call the failure and
 * result events under several names; onError, onResult and onResponse are those names for
 * onFailure and onSuccess. ServiceListener, RequestListener and RequestCallback are this listener
 * under the method names their adapters implement.
 */
public interface ResultCallback
{
	void onStart();

	void onFailure(int code, String message);

	void onSuccess(Object result);

	default void onError(int code, String message)
	{
		onFailure(code, message);
	}

	default void onResult(Object result)
	{
		onSuccess(result);
	}

	default void onResponse(Object result)
	{
		onSuccess(result);
	}
}
