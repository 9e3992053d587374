/*
 * Supplies one list row per device's data-usage record for the flow page's ListView, reading from
 * a list the page hands over through setFlowItems. Each row shows the device name, a used and
 * remaining line and a percentage bar for the main quota, plus a second block that appears only
 * when the record has a directional total text.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

final class DeviceFlowAdapter extends BaseAdapter {

	final FlowPhoneBindPage page;

	/**
	 * Stays null until the page passes a list; getCount then reports zero, so no row is built.
	 */
	ArrayList flowItems = null;

	DeviceFlowAdapter(FlowPhoneBindPage page) {
		this.page = page;
	}

	private FlowUsageInfo getFlowItem(int position) {
		if (this.flowItems == null)
			return null;
		return (FlowUsageInfo) this.flowItems.get(position);
	}

	public final void setFlowItems(ArrayList items) {
		this.flowItems = items;
	}

	@Override
	public final int getCount() {
		if (this.flowItems == null)
			return 0;
		return this.flowItems.size();
	}

	@Override
	public final Object getItem(int position) {
		return getFlowItem(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused, so each call pays
		// for inflation and the view lookups below.
		View itemView = LayoutInflater
				.from(this.page.context)
				.inflate(R.layout.device_flow_item, null);

		TextView mpNameTxt = (TextView) itemView
				.findViewById(R.id.device_flow_item_mpname);
		TextView used3gTxt = (TextView) itemView
				.findViewById(R.id.flow_3g_status);
		TextView used4gTxt = (TextView) itemView
				.findViewById(R.id.flow_4g_status);
		ProgressBar flow3gProgress = (ProgressBar) itemView
				.findViewById(R.id.flow_3g_processbar);
		ProgressBar flow4gProgress = (ProgressBar) itemView
				.findViewById(R.id.flow_4g_processbar);
		RelativeLayout flow4gLayout = (RelativeLayout) itemView
				.findViewById(R.id.flow_4g_layout);

		FlowUsageInfo flowUsageInfo = getFlowItem(position);
		mpNameTxt.setText(flowUsageInfo.mpName);

		used3gTxt.setText("已用" + flowUsageInfo.used3gFlowText + "," + "剩余"
				+ flowUsageInfo.remaining3gFlowText);

		// The bar shows the percent of quota used, truncated: 150 used of 1000 total gives
		// (int)(15000.0 / 1000) = 15.
		flow3gProgress.setProgress((int) (flowUsageInfo.used3gFlow * 100.0 / flowUsageInfo.total3gFlow));
		// A null directional total text hides the second block (8 is View.GONE); otherwise it is
		// shown (0 is View.VISIBLE) and filled the same way as the first.
		if (flowUsageInfo.directionalTotalFlowText == null) {
			flow4gLayout.setVisibility(8);
		} else {
			flow4gLayout.setVisibility(0);
			used4gTxt.setText("已用" + flowUsageInfo.directionalUsedFlowText + "," + "剩余"
					+ flowUsageInfo.directionalRemainingFlowText);

			flow4gProgress.setProgress((int) (flowUsageInfo.directionalUsedFlow * 100.0 / flowUsageInfo.directionalTotalFlow));
		}
		return itemView;
	}
}
