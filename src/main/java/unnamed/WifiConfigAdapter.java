/*
 * Lists WifiItem networks, one themed wifi_config_item row each, showing the SSID, a
 * connection-status line and a signal icon picked from the item's signal strength. The item's
 * security code string chooses the label in the status text and, for code "0", the unlocked icons.
 * The in-use flag "1" instead shows a fixed status and colours the SSID. Row backgrounds depend on
 * position so the list draws as one rounded group.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

public final class WifiConfigAdapter extends BaseAdapter {
	/**
	 * Reassigned on each getView, so it holds the last bound item.
	 */
	WifiItem currentItem;
	Context context;
	ArrayList items;
	/**
	 * Set from each freshly inflated row, then used to restore the SSID colour on rows that are
	 * not in use.
	 */
	private ColorStateList defaultSsidColors;

	public WifiConfigAdapter(Context context1) {
		context = context1;
	}

	private WifiItem getItemAt(int position) {
		// No null check; a null items list makes getCount report 0 rows, so no position is asked
		// for.
		return (WifiItem) items.get(position);
	}

	public final void setItems(ArrayList items) {
		this.items = items;
	}

	public final int getCount() {
		return items != null ? items.size() : 0;
	}

	public final Object getItem(int position) {
		return getItemAt(position);
	}

	public final long getItemId(int i) {
		return i;
	}

	public final View getView(int position, View view, ViewGroup viewgroup) {
		WifiViewHolder holder;

		if (view == null) {
			holder = new WifiViewHolder(this);
			view = ((BaseBusinessActivity) context).changeTheme.a(context,
					"wifi_config_item");
			holder.ssidView = (TextView) view
					.findViewById(((BaseBusinessActivity) context).changeTheme
							.a("wifi_config_ssid_txt", "id"));
			// Read before any colour is applied to the fresh row, so it keeps the theme's original
			// SSID colours.
			defaultSsidColors = holder.ssidView.getTextColors();
			holder.statusView = (TextView) view
					.findViewById(((BaseBusinessActivity) context).changeTheme
							.a("wifi_config_isuserd_txt", "id"));
			holder.signalView = (ImageView) view
					.findViewById(((BaseBusinessActivity) context).changeTheme
							.a("wifi_config_signal_img", "id"));
			holder.moreView = (ImageView) view
					.findViewById(((BaseBusinessActivity) context).changeTheme
							.a("wifi_config_right_more", "id"));
			view.setTag(holder);
		} else {
			holder = (WifiViewHolder) view.getTag();
		}

		currentItem = getItemAt(position);

		holder.ssidView.setText(currentItem.ssid);
		String s = "";
		// The signal string is parsed as an integer, so a non-numeric value throws
		// NumberFormatException here.
		int i = Integer.valueOf(currentItem.signal);

		// First and last rows get rounded backgrounds.
		if (position == 0) {
			// A single-row list gets only the top background, since position 0 is tested first.
			view.setBackgroundResource(R.drawable.settings_page_up_bg);
		} else if (position == items.size() - 1) {
			view.setBackgroundResource(R.drawable.settings_page_down_bg);

		} else {
			view.setBackgroundResource(R.drawable.settings_page_middle_bg);
		}


		// Codes "1" to "5" pick the security label used in the status text; code "0" is handled
		// below.
		if (currentItem.security.equals("1")) {
			s = "WEP";
		} else if (currentItem.security.equals("2")) {
			s = "WPA-PSK";
		} else if (currentItem.security.equals("3")) {
			s = "WPA-PSK" + "/" + "WPA2-PSK";
		} else if (currentItem.security.equals("4")) {
			s = "WPA2-PSK";
		} else if (currentItem.security.equals("5")) {
			s = "" + "其他";
		}

		// Signal 0 to 25 gives icon 1, 26 to 50 icon 2 and 51 to 75 icon 3. Anything else,
		// including negatives and values over 75, gives icon 4; for example, 60 gives
		// wifi_signal_3.
		if (i >= 0 && i <= 25) {
			holder.signalView.setImageResource(R.drawable.wifi_signal_1);
		} else if (i > 25 && i <= 50) {
			holder.signalView.setImageResource(R.drawable.wifi_signal_2);

		} else if (i > 50 && i <= 75) {
			holder.signalView.setImageResource(R.drawable.wifi_signal_3);
		} else {
			holder.signalView.setImageResource(R.drawable.wifi_signal_4);
		}


		// In-use rows keep the locked signal icon chosen above, whatever their security code.
		if (currentItem.inUse.equals("1")) {
			holder.statusView.setText("已连接");
			// Every row sets the SSID colour, since a recycled view would otherwise keep the last
			// colour set.
			holder.ssidView.setTextColor(Color.rgb(99, 155, 203));
		} else {
			holder.statusView.setText("通过" + s + "连接");
			holder.ssidView.setTextColor(defaultSsidColors);
			// Open networks use the unlocked signal icons.
			if (currentItem.security.equals("0")) {
				// For open networks this overwrites the status text set just above.
				holder.statusView.setText("无");
				// Uses the same thresholds as the locked icons, swapped to the unlocked set.
				if (i >= 0 && i <= 25) {
					holder.signalView.setImageResource(R.drawable.wifi_signa_no_1);
				} else if (i > 25 && i <= 50) {
					holder.signalView.setImageResource(R.drawable.wifi_signa_no_2);

				} else if (i > 50 && i <= 75) {
					holder.signalView.setImageResource(R.drawable.wifi_signa_no_3);
				} else {
					holder.signalView.setImageResource(R.drawable.wifi_signa_no_4);
				}
			}

		}

		return view;
	}
}
