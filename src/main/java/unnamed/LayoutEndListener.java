/*
 * Completes PreLoginPage's coin bounce: when the horizontal translation ends, it clears the
 * animation and lays the view out shifted sideways by distance, keeping its width and height.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

final class LayoutEndListener
    implements android.view.animation.Animation.AnimationListener
{

    final View view;
    final float distance;
    final float origin;
    final PreLoginPage owner;

    LayoutEndListener(PreLoginPage prelogpage, View view1, float f, float f1)
    {
        owner = prelogpage;
        view = view1;
        distance = f;
        // f1 is ignored, so origin stays 0; for the left coin a distance of -100 moves its left
        // edge 100 px to the left.
        origin = 0.0F;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // move the view to where the animation left it
        int i = view.getLeft() + (int)(distance - origin);
        int j = view.getTop();
        int k = view.getWidth();
        int l = view.getHeight();
        view.clearAnimation();
        view.layout(i, j, i + k, j + l);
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
