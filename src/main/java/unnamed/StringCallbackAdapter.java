/*
 * Relays request events to the StringTaskWorker's callback. A result of 0 first updates the
 * account row in userDao.
 */
package unnamed;

import java.util.Date;

final class StringCallbackAdapter
	implements RequestListener
{

	StringCallbackAdapter(StringTaskWorker stringtaskworker)
	{
		super();
		owner = stringtaskworker;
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
		// The result must be an Integer or the cast throws. On 0, the record (username, value, its
		// Md5Util digest, current time in milliseconds) is stored before onResult, so the callback
		// runs after the update.
		if (((Integer)obj).intValue() == 0)
		{
			TrafficRecord trafficrecord = new TrafficRecord();
			trafficrecord.mpid = ServerConfig.username;
			trafficrecord.title = owner.value;
			trafficrecord.address = Md5Util.md5(owner.value);
			trafficrecord.bytesTotal = (new Date()).getTime();
			BaseUIAction.userDao.updateByAccount(trafficrecord);
		}
		owner.callback.onResult(obj);
	}

	final StringTaskWorker owner;
}
