/*
 * Plays a 700 ms accelerating flip-out of one image view about its centre. Through
 * FlipOutEndListener it hides the view when that animation ends. The constructor makes the view
 * visible first.
 */
package unnamed;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

public final class FlipAnimator
{
    ImageView imageView;

    public FlipAnimator(ImageView imageView)
    {
        this.imageView = imageView;
        this.imageView.setVisibility(View.VISIBLE);
    }

    public final void startFlipOut(float fromDegree, float toDegree)
    {
        // The centre is read when the flip starts, so the view must already be laid out; a zero
        // size pivots at the corner.
        float centerX = imageView.getWidth() / 2F;
        float centerY = imageView.getHeight() / 2F;
        Flip3DAnimation flip3daniamtion = new Flip3DAnimation(fromDegree, toDegree,
                centerX, centerY, 310.0F, true);
        flip3daniamtion.setDuration(700L);
        // fillAfter keeps the final rotated state after the animation ends, instead of snapping
        // back.
        flip3daniamtion.setFillAfter(true);
        flip3daniamtion.setInterpolator(new AccelerateInterpolator());
        flip3daniamtion.setAnimationListener(new FlipOutEndListener(this));
        imageView.startAnimation(flip3daniamtion);
    }
}
