/*
 * Base for pages with the shared title bar. It gives no-op defaults for the BasePage callbacks:
 * getState and leave return 0 and updateView returns null. It also has a helper that binds the
 * title views. Subclasses set a root view, then call initViews to fill titleLayout, leftText,
 * centerText, centerDownText and rightText before using them. createView(Object) only casts to
 * Activity and forwards, so subclasses override the Activity overload. The default overload
 * returns rootView unchanged, which is null until a subclass sets it.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

public abstract class BaseTitlePage extends BasePage {
    public BaseTitlePage(BaseBusinessActivity bactivity) {
        super(bactivity);
    }

    @Override
    public int getState(PageData what) {
        return 0;
    }

    @Override
    public int leave(PageData next) {
        return 0;
    }

    public View createView(Activity activity, int flags) {
        return rootView;
    }

    @Override
    public View createView(Object activity, int flags) {
        return createView((Activity) activity, flags);
    }

    @Override
    public View updateView(int flags, PageData data) {
        return null;
    }

    @Override
    public void handleMessage(int what, Bundle msg) {
    }

    protected RelativeLayout titleLayout;
    protected TextView leftText;
    protected TextView centerText;
    protected TextView centerDownText;
    protected TextView rightText;

    protected void initViews() {
        // Ids are looked up by name through changeTheme, not R.id. A layout without these views
        // leaves the fields null. Pages keep their view as rootView, pageView or contentView.
        View rootView = this.rootView != null ? this.rootView : pageView != null ? pageView : contentView;
        // Each view is found through the activity's theme lookup, so context must be a
        // BaseBusinessActivity or the cast fails.
        titleLayout = (RelativeLayout) rootView.findViewById(((BaseBusinessActivity) context).changeTheme.getResId("common_title_rl", "id"));
        leftText = (TextView) rootView.findViewById(((BaseBusinessActivity) context).changeTheme.getResId("common_title_left_txt", "id"));
        centerText = (TextView) rootView.findViewById(((BaseBusinessActivity) context).changeTheme.getResId("common_title_center_txt", "id"));
        rightText = (TextView) rootView.findViewById(((BaseBusinessActivity) context).changeTheme.getResId("common_title_right_txt", "id"));
        centerDownText = (TextView) rootView.findViewById(((BaseBusinessActivity) context).changeTheme.getResId("common_title_center_down_txt", "id"));
    }

    @Override
    public void setStatus(int status){}
}
