package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.Stack;

/**
 * An activity that shows pages (BasePage): curPage is on screen, history holds the pages that
 * changePage pushed, mAService runs the UI actions' tasks.
 */
public abstract class ActivityContext extends Activity {

	public BasePage curPage;
	public Stack<BasePage> history = new Stack<BasePage>();
	public AService mAService;

	/**
	 * Shows page in place of curPage. With mode 0 the page left is pushed on history, so Back
	 * returns to it; with -1 it is replaced.
	 */
	public void changePage(BasePage page, int mode) {
		BasePage from = curPage;
		if (from != null) {
			from.leave(page);
			if (mode == 0) {
				history.push(from);
			}
		}
		showPage(page, from);
	}

	/**
	 * Back when the page did not consume it: the last page pushed comes back, or the activity
	 * finishes when there is none.
	 */
	public void onBackPressed0() {
		if (history.isEmpty()) {
			finish();
			return;
		}
		BasePage back = history.pop();
		BasePage from = curPage;
		if (from != null) {
			from.leave(back);
		}
		showPage(back, from);
	}

	private void showPage(BasePage page, BasePage from) {
		curPage = page;
		if (!page.isCreated()) {
			page.init((com.ixvelor.android.surfingeyes.BaseBusinessActivity) this, 0);
		}
		View view = page.getView();
		// A view can have one parent only: a page shown before is detached from its old one.
		if (view != null && view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		setContentView(view);
		page.refresh(from);
	}
}
