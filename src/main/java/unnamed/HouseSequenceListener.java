/*
 * Drives the house entrance sequence: when one house's animation ends, it moves that house down by
 * the given distance through its top margin, then shows and animates the next house. The order
 * runs house 4, 1, 3, 2, and after house 2 it unlocks paging and registers the page as the pager's
 * page-change listener. PreLoginPage.handleTaskMessage starts the chain with house 4.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

final class HouseSequenceListener
    implements android.view.animation.Animation.AnimationListener
{

    final View view;
    final float distance;
    final float origin;
    final PreLoginPage owner;

    HouseSequenceListener(PreLoginPage prelogpage, View view1, float f, float f1)
    {
        owner = prelogpage;
        view = view1;
        distance = f;
        // The f1 argument is not stored; origin is always 0, so the shift equals distance.
        origin = 0.0F;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        int i = view.getLeft();
        // Example: a top of 200 px and a distance of 150 px give a top margin of 350 px.
        int j = view.getTop() + (int)(distance - origin);
        int k = view.getWidth();
        int l = view.getHeight();
        view.clearAnimation();
        RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams)view.getLayoutParams();
        layoutparams.topMargin = j;
        view.setLayoutParams(layoutparams);
        // 房子依次出现,最后一个完成后才允许滑动
        if(view == owner.house4Image)
        {
            owner.house1Image.setVisibility(0);
            owner.animateSlide(owner.house1Image, 0.0F, DisplayUtil.dipToPx(100F));
        } else
        if(view == owner.house1Image)
        {
            owner.house3Image.setVisibility(0);
            owner.animateSlide(owner.house3Image, 0.0F, DisplayUtil.dipToPx(100F));
        } else
        if(view == owner.house3Image)
        {
            owner.house2Image.setVisibility(0);
            owner.animateSlide(owner.house2Image, 0.0F, DisplayUtil.dipToPx(100F));
        } else
        if(view == owner.house2Image)
        {
            owner.viewPager.setScanScroll(true);
            owner.viewPager.setOnPageChangeListener(owner);
            return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public final void onAnimationStart(Animation animation)
    {
    }
}
