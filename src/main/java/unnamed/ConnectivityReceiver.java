/*
 * Handles connectivity broadcasts: each one refreshes the shared static state in
 * NetworkStateMonitor, then notifies the registered monitor only if that refresh recorded a
 * change.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 【描述】 网络变化检测接收器，用于检测网络连接变化，调用相应监听器<br/>
 * 的<code>onNetworkChanged()</code> 方法<br/>
 */
public final class ConnectivityReceiver extends BroadcastReceiver
{
	static final String connectAction = "CONNECT_TGX";
	protected static NetworkStateMonitor monitor;

	@Override
	public final void onReceive(Context context, Intent intent)
	{
		// This refresh must come before the check below, because stateChanged describes only the
		// latest refresh.
		NetworkStateMonitor.refreshNetworkState(context);

		if (monitor != null)
		{
			if (NetworkStateMonitor.stateChanged)
			{
				monitor.onNetworkChanged();
			}
		}
	}
}
