/*
 * Click listener for the about page's back text: a tap casts the page's activity to
 * BaseBusinessActivity and calls its onBackPressed, so the activity decides where back leads.
 */
package unnamed;

import android.view.View;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class AboutPageBackListener implements View.OnClickListener {
    final AboutPage page;

    AboutPageBackListener(AboutPage paramAboutPage) {
        this.page = paramAboutPage;
    }

    @Override
    public final void onClick(View paramView) {
        ((BaseBusinessActivity) this.page.activity).onBackPressed();
    }
}
