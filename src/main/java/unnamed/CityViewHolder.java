/*
 * Caches a city row's two text views for reuse on recycled rows.
 */
package unnamed;

import android.widget.TextView;

final class CityViewHolder {
	TextView alphaView;
	TextView cityName;
	final CityAdapter adapter;

	CityViewHolder(CityAdapter cityadapter) {
		this.adapter = cityadapter;
	}
}
