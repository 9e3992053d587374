/*
 * Runnable that flips the owner's image view in. It rotates from 90 to 180 degrees over 500 ms
 * with a decelerating pace, while the depth falls from 310 to 0 so the view comes toward the
 * viewer.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;

final class FlipInRunnable
    implements Runnable
{

    final FlipAnimator owner;

    private FlipInRunnable(FlipAnimator flipanimator)
    {
        owner = flipanimator;
    }


    @Override
    public final void run()
    {
        // The centre is read when run executes, so it reflects the view's size at that moment.
        float centerX = (float)owner.imageView.getWidth() / 2.0F;
        float centerY = (float)owner.imageView.getHeight() / 2.0F;
        Flip3DAnimation flip3danimation = new Flip3DAnimation(90F, 180F, centerX, centerY, 310F, false);
        flip3danimation.setDuration(500L);
        flip3danimation.setFillAfter(true);
        flip3danimation.setInterpolator(new DecelerateInterpolator());
        owner.imageView.startAnimation(flip3danimation);
    }
}
