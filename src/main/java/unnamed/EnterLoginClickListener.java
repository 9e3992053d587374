package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * The "enter" button of a help slide (shown on the last one): leaves the help slides.
 */
final class EnterLoginClickListener implements View.OnClickListener {
	final HelpPagerAdapter adapter;
	final int position;

	EnterLoginClickListener(HelpPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		((BaseBusinessActivity) adapter.page.context).onBackPressed();
	}
}
