/*
 * Shows a swipeable help screen of three themed images in a ViewPager. createView refills the
 * static helpImages list, which HelpPagerAdapter reads for its page count and each page's image,
 * then builds the adapter and wires up the pager. When the pager scrolls while at the last image,
 * the enter-login text of the page the adapter built most recently is made visible.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;
import com.ixvelor.android.surfingeyes.R;

import java.util.ArrayList;

public final class HelpPage extends BaseTitlePage implements
		ViewPager.OnPageChangeListener, View.OnClickListener {
	ViewPager helpPager;

	HelpPagerAdapter helpPagerAdapter;

	/**
	 * Shared static list that the adapter reads; each refill clears it first, so it holds exactly
	 * three drawables afterwards.
	 */
	public static ArrayList helpImages = new ArrayList();

	TextView enterLoginTxt;

	public HelpPage(BaseBusinessActivity baseActivity) {
		super(baseActivity);
	}

	private void loadHelpImages() {
		if (helpImages.size() != 0) {
			helpImages.clear();
		}

		// Looks up help_1 to help_3 by name through the theme, so the active theme decides which
		// drawables appear.
		for (int i = 1; i <= 3; ++i) {
			Drawable drawable = ((BaseBusinessActivity) this.context).changeTheme
					.getDrawable(((BaseBusinessActivity) this.context).changeTheme.getResId("help_"
							+ i, "drawable"));

			helpImages.add(drawable);
		}
		LogUtil.info("hss", "helpSize==============" + helpImages.size());
	}

	@Override
	public final int getState(PageData pageArgument) {
		return 0;
	}

	@Override
	public final View createView(Activity act, int type) {
		// The layout is inflated only once, but the images, the adapter and the pager wiring are
		// redone on every call.
		if (this.contentView == null) {
			this.contentView = LayoutInflater.from(this.context).inflate(
					R.layout.settings_page_help, null);
		}

		if (helpImages.size() != 0) {
			helpImages.clear();
		}
		for (int i = 1; i <= 3; ++i) {
			Drawable drawable = ((BaseBusinessActivity) this.context).changeTheme
					.getDrawable(((BaseBusinessActivity) this.context).changeTheme.getResId("help_"
							+ i, "drawable"));

			helpImages.add(drawable);
		}
		LogUtil.info("hss", "helpSize==============" + helpImages.size());

		this.helpPagerAdapter = new HelpPagerAdapter(this);
		initViews();
		return this.contentView;
	}

	@Override
	public final View createView(Object target, int type) {
		return createView((Activity) target, type);
	}

	@Override
	public final void handleMessage(int what, Bundle data) {
	}

	@Override
	protected final void initViews() {
		this.helpPager = ((ViewPager) this.contentView
				.findViewById(R.id.settings_page_help_img));
		// The adapter must already exist here, which createView ensures by building it before
		// calling initViews.
		this.helpPager.setAdapter(this.helpPagerAdapter);
		this.helpPager.setOnPageChangeListener(this);
	}

	@Override
	public final void onClick(View view) {
		if (view == this.leftText) {
			((BaseBusinessActivity) this.context).onBackPressed();
		}
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		// With three images this matches position 2, and it fires on every scroll callback at that
		// position.
		if (position == helpImages.size() - 1)
			this.enterLoginTxt.setVisibility(0);
	}

	@Override
	public final void onPageSelected(int position) {
	}
}
