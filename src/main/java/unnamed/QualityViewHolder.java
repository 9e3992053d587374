/*
 * Keeps a row's name view together with a QualityAdapter reference, for reuse.
 */
package unnamed;

import android.widget.TextView;

final class QualityViewHolder {
	
	public TextView nameText;
	final QualityAdapter adapter;
	
	QualityViewHolder(final QualityAdapter adapter) {
		this.adapter = adapter;
	}
}
