/*
 * Feeds the help pager one page per drawable in HelpPage's static helpImages list. Each page
 * inflates a themed item layout, sets its image, adds itself to the container at full size and
 * returns the view itself as the page key, which isViewFromObject and destroyItem rely on.
 * Building a page also points HelpPage's enterLoginTxt at that page's text, with a click listener
 * that is given the page position.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;

final class HelpPagerAdapter extends PagerAdapter {
	final HelpPage page;

	HelpPagerAdapter(HelpPage page) {
		this.page = page;
	}

	private View createHelpItem(ViewGroup container, int position) {
		Drawable imgDrawable = (Drawable) HelpPage.helpImages.get(position);
		View contentView = ((BaseBusinessActivity) this.page.context).changeTheme
				.inflateLayout(this.page.context, "pre_acceptance_item");
		ImageView imageView = (ImageView) contentView
				.findViewById(((BaseBusinessActivity) this.page.context).changeTheme
						.getResId("pre_acceptance_img_item", "id"));

		this.page.enterLoginTxt = ((TextView) contentView
				.findViewById(R.id.enter_login_txt));
		this.page.enterLoginTxt.setOnClickListener(new EnterLoginClickListener(this, position));
		imageView.setImageDrawable(imgDrawable);
		container.addView(contentView, -1, -1);
		return contentView;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position,
			Object item) {
		// The key passed back is the view returned by instantiateItem, so it can be removed
		// directly.
		container.removeView((View) item);
	}

	@Override
	public final int getCount() {
		// Counts follow the static list, so a refill of three images gives three pages.
		if (HelpPage.helpImages == null)
			return 0;
		return HelpPage.helpImages.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {

		Drawable imgDrawable = (Drawable) HelpPage.helpImages.get(position);
		View contentView = ((BaseBusinessActivity) this.page.context).changeTheme
				.inflateLayout(this.page.context, "pre_acceptance_item");
		ImageView imageView = (ImageView) contentView
				.findViewById(((BaseBusinessActivity) this.page.context).changeTheme
						.getResId("pre_acceptance_img_item", "id"));

		// The page field now points at the newest page's text, while texts on earlier pages keep
		// their own listeners.
		this.page.enterLoginTxt = ((TextView) contentView
				.findViewById(R.id.enter_login_txt));
		this.page.enterLoginTxt.setOnClickListener(new EnterLoginClickListener(this, position));
		imageView.setImageDrawable(imgDrawable);
		// -1, -1 are MATCH_PARENT for width and height, so the page fills the pager.
		container.addView(contentView, -1, -1);
		return contentView;
	}

	@Override
	public final boolean isViewFromObject(View view, Object item) {
		// Holds because instantiateItem returns the page view itself as the key.
		return (view == item);
	}
}
