/*
 * Passes a tapped view's String tag, with the adapter's activity, to
 * ExperienceActivity.openMediaPlay.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.ExperienceActivity;

final class MarkerImageClickListener implements View.OnClickListener {
	final MarkerInfoWindowAdapter adapter;
	
	MarkerImageClickListener(final MarkerInfoWindowAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onClick(final View view) {
		// The tag must be a String or null; any other tag type throws ClassCastException here.
		ExperienceActivity.openMediaPlay(this.adapter.activity, (String)view.getTag());
	}
}
