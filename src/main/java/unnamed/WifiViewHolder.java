/*
 * Caches a Wi-Fi row's SSID, status, signal and more views so recycled rows skip findViewById.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

final class WifiViewHolder {
	public TextView ssidView;
	public TextView statusView;
	public ImageView signalView;
	public ImageView moreView;
	final WifiConfigAdapter adapter;
	WifiViewHolder(WifiConfigAdapter wificonfigadapter) {
		this.adapter = wificonfigadapter;
	}
}
