/*
 * Shows a page for video queries with only a title and a back arrow. createView inflates the
 * "query_video_page" layout once and initViews sets the title and hides the right text. The task
 * callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public final class QueryVideoPage extends BaseTitlePage implements
		View.OnClickListener, TaskCallback {

	/**
	 * Private, so instances can only be made from within this class.
	 */
	private QueryVideoPage(BaseBusinessActivity _context) {
		super(_context);
	}

	@Override
	public View createView(Activity activity, int status) {
		if (rootView == null) {
			rootView = ((BaseBusinessActivity)context).changeTheme.inflateLayout(context,
					"query_video_page");
			initViews();
		}
		return rootView;
	}

	@Override
	public View createView(Object object, int status) {
		return createView((Activity) object, status);
	}

	@Override
	public void onStart2() {
	}

	@Override
	public void onFail(int reason, String message) {
	}

	@Override
	public void onResult(Object result) {

	}

	@Override
	public void onProgress(Object obj, int rate) {

	}

	@Override
	public void initViews() {
		super.initViews();

		centerText.setText(((BaseBusinessActivity)context).changeTheme.getString(((BaseBusinessActivity)context).changeTheme.getIdentifier(
				"query_video", "string")));
		rightText.setVisibility(View.GONE);

		leftText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The back arrow hands off to the activity's own back handling.
		if (v == leftText) {
			((BaseBusinessActivity)context).onBackPressed();
		}
	}
}
