package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

/**
 * One screen shown inside a host activity (ActivityContext). The host creates the page's view once
 * (init), shows it with setContentView(getView()), and then drives it: refresh on entering,
 * leave on leaving, handleMessage for every message posted to the host's updateUIHandler,
 * handleEvent/onEvent for activity events, handleBack for the Back key. Callers also name this
 * class BusinessPage and ActivityTask.
 */
public abstract class BasePage implements PageData {

	/**
	 * The host activity, under the names the pages use for it.
	 */
	public Context context;
	public Context mContext;
	public Activity activity;
	public Activity hostActivity;
	public Activity host;
	public Context hostContext;
	public Context progressMessage;
	public Context dialogMessage;
	public BaseBusinessActivity activityContext;

	/**
	 * The page's view: a page keeps it in whichever of these it fills in createView.
	 */
	public View rootView;
	public View pageView;
	public View contentView;

	/**
	 * The common title bar, found in the page's view by initViews.
	 */
	protected RelativeLayout titleBar;
	protected TextView leftText;
	protected TextView centerText;
	protected TextView centerDownText;
	protected TextView rightText;

	/**
	 * The view returned by createView when the host created the page, shown by getView().
	 */
	private View createdView;
	private boolean created;

	public BasePage(BaseBusinessActivity activity) {
		bindActivity(activity);
	}

	private void bindActivity(BaseBusinessActivity a) {
		context = a;
		mContext = a;
		activity = a;
		hostActivity = a;
		host = a;
		hostContext = a;
		progressMessage = a;
		dialogMessage = a;
		activityContext = a;
	}

	/**
	 * Moves the page to another host activity, as when a page made by one activity is shown by
	 * SecondLeverPageActivity.
	 */
	public void setActivity(BaseBusinessActivity a) {
		bindActivity(a);
		attach(a);
	}

	/**
	 * Called by the host before the page is first shown: creates the page's view.
	 */
	public void init(BaseBusinessActivity a, int flags) {
		setActivity(a);
		createdView = createView((Object) a, flags);
		created = true;
	}

	final boolean isCreated() {
		return created;
	}

	public View getView() {
		return createdView;
	}

	/**
	 * Entering the page, and entering it again (after a result, or on coming back to it). The
	 * argument is the page that was shown before, or null.
	 */
	public void refresh(PageData from) {
		getState(from);
	}

	public int getState(PageData from) {
		return onEnter(from);
	}

	public int onEnter(PageData from) {
		return 0;
	}

	/**
	 * Leaving the page for the next one.
	 */
	public int leave(PageData next) {
		return 0;
	}

	public View createView(Object activity, int flags) {
		return getView(activity, flags);
	}

	public View getView(Object activity, int flags) {
		return createPageView(activity, flags);
	}

	public View createPageView(Object activity, int flags) {
		return createView((Activity) activity, flags);
	}

	public View createView(Activity activity, int flags) {
		if (rootView != null) {
			return rootView;
		}
		return pageView != null ? pageView : contentView;
	}

	/**
	 * Finds the common title bar in the page's view; pages call it once their view is inflated.
	 */
	protected void initViews() {
		View view = rootView != null ? rootView : pageView != null ? pageView : contentView;
		ThemeChanger theme = activityContext.changeTheme;
		titleBar = (RelativeLayout) view.findViewById(theme.getResId("common_title_rl", "id"));
		leftText = (TextView) view.findViewById(theme.getResId("common_title_left_txt", "id"));
		centerText = (TextView) view.findViewById(theme.getResId("common_title_center_txt", "id"));
		rightText = (TextView) view.findViewById(theme.getResId("common_title_right_txt", "id"));
		centerDownText = (TextView) view.findViewById(theme.getResId("common_title_center_down_txt", "id"));
	}

	public View updateView(int flags, PageData data) {
		return null;
	}

	public void setStatus(int status) {
	}

	/**
	 * A message posted to the host's updateUIHandler, delivered on the main thread.
	 */
	public void handleMessage(int what, Bundle data) {
		handleTaskMessage(what, data);
	}

	public void handleTaskMessage(int what, Bundle data) {
	}

	/**
	 * An event from the host activity (an activity result, a window focus change); it is
	 * handled as a message of the same number.
	 */
	public void handleEvent(int what, Bundle data) {
		handleMessage(what, data);
	}

	public void onEvent(int what, Bundle data) {
		handleMessage(what, data);
	}

	/**
	 * @return true when the page consumed the Back key
	 */
	public boolean handleBack() {
		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Called when the page is bound to a host activity; the pages name it attach, onAttach,
	 * onAttached or attachActivity.
	 */
	public void attach(BaseBusinessActivity a) {
		onAttach(a);
	}

	public void onAttach(BaseBusinessActivity a) {
		onAttached(a);
	}

	public void onAttached(BaseBusinessActivity a) {
		attachActivity(a);
	}

	public void attachActivity(BaseBusinessActivity a) {
	}
}
