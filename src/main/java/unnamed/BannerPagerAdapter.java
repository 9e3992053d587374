/*
 * Supplies the banner pager with one page per drawable in the static PreLoginPage.pictures list,
 * which PreLoginPage fills before building this adapter. Each page is inflated through the owner
 * activity's changeTheme helper, given its picture and added to the pager container. The view
 * itself is returned as the page key, so destroyItem removes that same view and isViewFromObject
 * compares by identity.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvelor.android.surfingeyes.BaseBusinessActivity;

final class BannerPagerAdapter extends PagerAdapter
{

    final PreLoginPage owner;

    BannerPagerAdapter(PreLoginPage prelogpage)
    {
        owner = prelogpage;
    }

    @Override
    public final void destroyItem(ViewGroup viewgroup, int i, Object obj)
    {
        viewgroup.removeView((View)obj);
    }

    @Override
    public final int getCount()
    {
        // A null list counts as zero pages.
        return PreLoginPage.pictures != null ? PreLoginPage.pictures.size() : 0;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewgroup, int i)
    {
        return createItemView(viewgroup, i);
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj)
    {
        return view == obj;
    }

    // builds the page view showing the picture at the given position
    public final View createItemView(ViewGroup viewgroup, int i)
    {
        Drawable drawable = (Drawable)PreLoginPage.pictures.get(i);
        View view = ((BaseBusinessActivity)owner.activity).changeTheme.inflate(owner.activity, "pre_acceptance_item");
        ((ImageView)view.findViewById(((BaseBusinessActivity)owner.activity).changeTheme.getResourceId("pre_acceptance_img_item", "id"))).setImageDrawable(drawable);
        // Width and height of -1 are MATCH_PARENT, so the page fills the pager.
        viewgroup.addView(view, -1, -1);
        return view;
    }
}
