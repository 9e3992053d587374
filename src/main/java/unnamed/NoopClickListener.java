/*
 * Click listener whose handler only reads the clicked view's tag and discards it, so a click has
 * no effect.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;

public final class NoopClickListener implements OnClickListener {

	private Context context;
	private static NoopClickListener instance;

	private NoopClickListener(Context context) {
		this.context = context;
	}

	private static NoopClickListener getInstance(Context context) {
		// Created lazily on the first call and kept in a static field along with its first
		// context.
		if (instance == null)
			instance = new NoopClickListener(context);
		return instance;
	}

	@Override
	public final void onClick(View v) {
		v.getTag();
	}
}
