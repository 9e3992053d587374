/*
 * Shows a titled page with one picture and an entry button. The back arrow goes back through the
 * host activity. The entry button switches the host to a new PreAcceptancePage. The picture's
 * drawable is kept in a static list that every instance shares.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

/**
 * 预受理 introduction (layout pre_acceptance_page): the service picture and an entry that opens the
 * pre-order form (PreAcceptancePage). drawables holds the pictures shown, which
 * PreAcceptancePagerAdapter pages through.
 */
public final class PreAcceptanceImages extends BaseTitlePage implements View.OnClickListener {
	public static ArrayList drawables = new ArrayList();
	private View enterButton;

	public PreAcceptanceImages(BaseBusinessActivity activity) {
		super(activity);
	}

	@Override
	public View createView(Activity activity, int flags) {
		// rootView is kept after the first call, so later calls reuse that view and initViews runs
		// once per page.
		if (rootView == null) {
			rootView = LayoutInflater.from(context).inflate(R.layout.pre_acceptance_page, null);
			initViews();
		}
		return rootView;
	}

	@Override
	protected void initViews() {
		super.initViews();
		centerText.setText(R.string.pre_acceptance);
		rightText.setVisibility(View.GONE);
		leftText.setOnClickListener(this);
		// The list is cleared first, so building the page again replaces the earlier drawable
		// instead of appending to it, and the list holds exactly one entry.
		drawables.clear();
		drawables.add(((ImageView) rootView.findViewById(R.id.pre_acceptance_img)).getDrawable());
		enterButton = rootView.findViewById(R.id.enter_pre_acceptance);
		enterButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == leftText) {
			((BaseBusinessActivity) context).onBackPressed();
		} else if (v == enterButton) {
			((BaseBusinessActivity) context).changePage(new PreAcceptancePage((BaseBusinessActivity) context), 0);
		}
	}
}
