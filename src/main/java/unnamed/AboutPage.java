/*
 * Builds and caches the static about screen: a title bar whose right text is hidden and whose left
 * text goes back, a version label and a scrollable body text. getView inflates the layout on its
 * first call, wires the views into the fields and returns the same pageView on every later call.
 * buildView repeats that logic, while initPageViews inflates again whatever pageView already holds
 * and replaces it. The page keeps no state of its own, so its message, status and update hooks do
 * nothing, and getState and leave both report 0.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;

public final class AboutPage extends BasePage {
    TextView aboutText;
    TextView titleCenterText;
    TextView versionText;
    TextView titleRightText;
    TextView titleLeftText;

    public AboutPage(BaseBusinessActivity paramBaseBusinessActivity) {
        super(paramBaseBusinessActivity);
    }

    /**
     * Returns the cached pageView when one exists; otherwise it inflates about_surfingeyes_page
     * against this.activity, and paramActivity and paramInt play no part.
     */
    private View buildView(Activity paramActivity, int paramInt) {
        if (this.pageView != null)
            return this.pageView;
        this.pageView = LayoutInflater.from(this.activity).inflate(R.layout.about_surfingeyes_page, null);
        this.titleCenterText = (TextView) this.pageView.findViewById(R.id.common_title_center_txt);
        this.titleCenterText.setText("关于");
        this.titleRightText = (TextView) this.pageView.findViewById(R.id.common_title_right_txt);
        // 8 is View.GONE, so the right title slot takes no space in the bar.
        this.titleRightText.setVisibility(8);
        this.titleLeftText = (TextView) this.pageView.findViewById(R.id.common_title_left_txt);
        // The listener holds this page so it can reach the page's activity when the left title
        // text is tapped.
        this.titleLeftText.setOnClickListener(new AboutPageBackListener(this));
        this.versionText = (TextView) this.pageView.findViewById(R.id.version_flag_txt);
        // The label keeps what follows the first hyphen of the constant: indexOf gives 11,
        // substring(12) gives "2.3.0", so the label reads 版本  V 2.3.0.
        this.versionText.setText("版本  V " + "surfingeyes-2.3.0".substring("surfingeyes-2.3.0".indexOf("-") + 1));
        this.aboutText = (TextView) this.pageView.findViewById(R.id.about_txt);
        // ScrollingMovementMethod lets the about text scroll inside its TextView when the text is
        // longer than the view.
        this.aboutText.setMovementMethod(ScrollingMovementMethod.getInstance());
        return this.pageView;
    }

    @Override
    public void handleMessage(int paramInt, Bundle paramBundle) {
    }

    @Override
    public int getState(PageData paramPageChange) {
        return 0;
    }

    @Override
    public View getView(Object paramObject, int paramInt) {
        // The null check makes inflation happen once per page instance; the object and int
        // arguments do not affect what is returned.
        if (this.pageView != null)
            return this.pageView;
        this.pageView = LayoutInflater.from(this.activity).inflate(R.layout.about_surfingeyes_page, null);
        this.titleCenterText = (TextView) this.pageView.findViewById(R.id.common_title_center_txt);
        this.titleCenterText.setText("关于");
        this.titleRightText = (TextView) this.pageView.findViewById(R.id.common_title_right_txt);
        this.titleRightText.setVisibility(8);
        this.titleLeftText = (TextView) this.pageView.findViewById(R.id.common_title_left_txt);
        this.titleLeftText.setOnClickListener(new AboutPageBackListener(this));
        this.versionText = (TextView) this.pageView.findViewById(R.id.version_flag_txt);
        this.versionText.setText("版本  V " + "surfingeyes-2.3.0".substring("surfingeyes-2.3.0".indexOf("-") + 1));
        this.aboutText = (TextView) this.pageView.findViewById(R.id.about_txt);
        this.aboutText.setMovementMethod(ScrollingMovementMethod.getInstance());
        return this.pageView;
    }

    /**
     * Unlike getView, this always inflates a fresh layout and overwrites pageView and every view
     * field, dropping any views built before.
     */
    private void initPageViews() {
        this.pageView = LayoutInflater.from(this.activity).inflate(R.layout.about_surfingeyes_page, null);
        this.titleCenterText = (TextView) this.pageView.findViewById(R.id.common_title_center_txt);
        this.titleCenterText.setText("关于");
        this.titleRightText = (TextView) this.pageView.findViewById(R.id.common_title_right_txt);
        this.titleRightText.setVisibility(8);
        this.titleLeftText = (TextView) this.pageView.findViewById(R.id.common_title_left_txt);
        this.titleLeftText.setOnClickListener(new AboutPageBackListener(this));
        this.versionText = (TextView) this.pageView.findViewById(R.id.version_flag_txt);
        this.versionText.setText("版本  V " + "surfingeyes-2.3.0".substring("surfingeyes-2.3.0".indexOf("-") + 1));
        this.aboutText = (TextView) this.pageView.findViewById(R.id.about_txt);
        this.aboutText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public int leave(PageData paramPageChange) {
        return 0;
    }

    @Override
    public void setStatus(int paramInt) {
    }

    @Override
    public View updateView(int paramInt, PageData paramPageData) {
        return null;
    }
}
