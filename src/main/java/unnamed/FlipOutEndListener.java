/*
 * Animation listener tied to one FlipAnimator that hides its image view once the flip-out
 * finishes; start and repeat events do nothing.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

final class FlipOutEndListener
    implements AnimationListener
{
    final FlipAnimator owner;

    FlipOutEndListener(FlipAnimator flipanimator)
    {
        owner = flipanimator;
    }

    @Override
    public final void onAnimationEnd(Animation animation)
    {
        // GONE also frees the view's layout space, unlike INVISIBLE.
        owner.imageView.setVisibility(View.GONE);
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
