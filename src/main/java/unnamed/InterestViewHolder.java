/*
 * Caches the interest row's name view so recycled rows skip findViewById.
 */
package unnamed;

import android.widget.TextView;

final class InterestViewHolder {
	TextView nameView;
	final InterestAdapter adapter;
	InterestViewHolder(InterestAdapter interestadapter) {
		this.adapter = interestadapter;
	}
}
