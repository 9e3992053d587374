/*
 * Relays request events from the dispatcher to the worker's TaskCallback: start goes to onStart2,
 * the failure code and message to onFail, and the result to onResult.
 */
package unnamed;

final class CloudFilesOperCallbackAdapter
	implements RequestListener
{

	CloudFilesOperCallbackAdapter(CloudFilesOperWorker worker)
	{
		super();
		owner = worker;
	}

	@Override
	public final void onRequestStart()
	{
		owner.callback.onStart2();
	}

	@Override
	public final void onRequestFail(int i, String s)
	{
		owner.callback.onFail(i, s);
	}

	@Override
	public final void onRequestResult(Object obj)
	{
		owner.callback.onResult(obj);
	}

	final CloudFilesOperWorker owner;
}
