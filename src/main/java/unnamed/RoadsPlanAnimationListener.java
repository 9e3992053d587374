/*
 * Hides the star image when the drop animation started by RoadsPlanFavoriteClickListener ends. It
 * reaches the activity through that listener's info-window adapter.
 */
package unnamed;

import android.view.animation.Animation;

final class RoadsPlanAnimationListener implements
		Animation.AnimationListener {
	final RoadsPlanFavoriteClickListener owner;

	RoadsPlanAnimationListener(RoadsPlanFavoriteClickListener paramMarker) {
		this.owner = paramMarker;
	}

	@Override
	public final void onAnimationEnd(Animation paramAnimation) {
		// Visibility 8 is GONE, so the star stops drawing once the slide is over.
		this.owner.owner.activity.starImage.setVisibility(8);
	}

	@Override
	public final void onAnimationRepeat(Animation paramAnimation) {
	}

	@Override
	public final void onAnimationStart(Animation paramAnimation) {
		// Only logs the start offset.
		LogUtil.debug("zzh", "msg " + paramAnimation.getStartOffset());
	}
}
