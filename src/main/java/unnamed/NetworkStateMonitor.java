/*
 * Keeps process-wide network state in static fields for the application subclass.
 * refreshNetworkState compares the active network with the last recorded type and state, and for
 * Wi-Fi also the access point, then sets stateChanged, connected and onWifi. The receiver calls it
 * on each broadcast, and onCreate calls it once at start. onCreate registers the instance with
 * ConnectivityReceiver and onDestroy removes it, so onNetworkChanged can only fire between the
 * two.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * 描述: <p>网络状态监听器</p>
 * 1. 当Wifi或3G网状态变化时，调用抽象方法<code>onNetworkChanged</code>。<br/>
 * 2. 你可以调用它的静态字段：<code>connected</code>，<code>stateChanged</code> 和 <br/>
 * <code>onWifi</code>来得知当前的网络状态。<br/>
 * 3. 你可以调用它的静态方法<code>refreshNetworkState</code>来更新这些静态字段。<br/>
 */
public abstract class NetworkStateMonitor extends ApplicationBase
{
	static final String connectAction = "CONNECT_TGX";

	/**
	 * These hold the values from the previous refresh; a lastType of -1 means no network was
	 * recorded.
	 */
	static volatile int lastType = -1;
	static volatile State lastState = State.UNKNOWN;
	static volatile String lastSsid = null;
	static volatile String lastBssid = null;

	/**
	 * <p>1. 如果当前网络类型或连接状态相对<code>refreshNetworkState()</code>上次调用时发生变化，<code>stateChanged</code><br/>
	 * 静态字段值为<code>true</code>，否则该变量为<code>false</code>。<br/> 
	 * <p>2. <code>onWifi</code>表示当前网络类型是否为Wifi。<br/>
	 * <p>3. 该方法在<code>ConnectivityReceiver</code>的<code>onReceive</code>方法中被调用，并传入对应的<code>Context</code>。
	 */
	static void refreshNetworkState(Context context)
	{
		ConnectivityManager connMngr = (ConnectivityManager) context
			.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = connMngr.getActiveNetworkInfo();

		boolean isChanged = false;
		boolean connected;
		State nstate = State.UNKNOWN;
		// onWifi is cleared first, so any path that does not find Wi-Fi leaves it false.
		NetworkStateMonitor.onWifi = false;

		if (ni != null && ni.isAvailable())
		{
			nstate = ni.getState();
			final int ntype = ni.getType();

			// An invalid type skips the comparison and leaves stateChanged false, but its type and
			// state are still recorded below.
			if (ConnectivityManager.isNetworkTypeValid(ntype))
			{
				NetworkStateMonitor.onWifi = ntype == ConnectivityManager.TYPE_WIFI;

				if (lastType != ntype)
				{
					isChanged = true;
				}
				else
				{
					switch (ntype)
					{
					default:
						// Only entering or leaving CONNECTED counts. CONNECTING to CONNECTED is a
						// change, while CONNECTING to DISCONNECTED is not.
						isChanged = nstate == State.CONNECTED ? !lastState.equals(nstate)
							: lastState.equals(State.CONNECTED);
						break;

					case ConnectivityManager.TYPE_MOBILE:
						isChanged = nstate == State.CONNECTED ? !lastState.equals(nstate)
							: lastState.equals(State.CONNECTED);

						break;

					case ConnectivityManager.TYPE_WIFI:
						if (nstate == State.CONNECTED)
						{
							WifiManager wifiMngr = (WifiManager) context
								.getSystemService(android.content.Context.WIFI_SERVICE);
							WifiInfo winfo = wifiMngr.getConnectionInfo();
							String bssid = winfo.getBSSID();
							String ssid = winfo.getSSID();

							// A connected Wi-Fi counts as changed when its BSSID (compared
							// ignoring case) or its SSID differs from the last one, so moving
							// between access points is reported even without a state change.
							isChanged = !bssid.equalsIgnoreCase(lastBssid) || !ssid.equals(lastSsid)
										|| !lastState.equals(State.CONNECTED);

							lastBssid = bssid;
							lastSsid = ssid;

							NetworkStateMonitor.onWifi = true;
						}
						else
						{
							isChanged = lastState.equals(State.CONNECTED);
						}
						break;
					}
				}
			}

			lastType = ntype;
			lastState = nstate;
			connected = ni.isConnected();
		}
		else
		{
			// Losing the network is a change only if the last state was CONNECTED. Resetting
			// lastType to -1 makes the next available network count as a new type.
			isChanged = lastState.equals(State.CONNECTED);
			lastType = -1;
			lastState = nstate;
			connected = false;
		}

		NetworkStateMonitor.stateChanged = isChanged;
		NetworkStateMonitor.connected = connected;
	}

	public abstract void onNetworkChanged();

	/**
	 * 当网络状态变化时该值为<code>true</code>，并调用<code>onNetworkChanged</code><br/>
	 * 方法：
	 */
	public static volatile boolean stateChanged;
	public static volatile boolean connected;
	
	/**
	 * 如果当前的数据连接使用3G网，则该值为false，如果使用Wifi网，则该值为<code>true</code>
	 */
	public static volatile boolean onWifi;

	@Override
	public void onCreate()
	{
		super.onCreate();
		ConnectivityReceiver.monitor = this;
		// Sets the static fields before any broadcast arrives; onNetworkChanged is not called
		// here.
		refreshNetworkState(this);
	}

	@Override
	public void onDestroy()
	{
		ConnectivityReceiver.monitor = null;
		super.onDestroy();
	}
}
