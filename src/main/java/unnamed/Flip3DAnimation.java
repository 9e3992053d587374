/*
 * Animation that rotates a view about the horizontal axis through a given centre point. It
 * interpolates the angle linearly from fromDegrees to toDegrees while moving the view along the
 * camera's z axis.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class Flip3DAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private Camera camera;
	private final boolean reverse;
	private final float depth;

	// The depth argument is ignored; a fixed depth is always used.
	public Flip3DAnimation(float fromDegrees, float toDegrees, float centerX,
			float centerY, float depth, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.depth = 310.0F;
		this.reverse = reverse;
	}

	@Override
	protected final void applyTransformation(float interpolatedTime,
			Transformation t) {
		// The angle is in degrees, which is what rotateX takes: from 0 to 90 at interpolatedTime
		// 0.5 gives 45.
		float radians = fromDegrees
				+ (toDegrees - fromDegrees) * interpolatedTime;
		float centerX = this.centerX;
		float centerY = this.centerY;
		Camera camera = this.camera;
		final Matrix matrix = t.getMatrix();

		// save and restore stop translations and rotations from piling up on the camera across
		// frames.
		camera.save();
		// reverse pushes the view from depth 0 out to 310 as time runs; the other mode brings it
		// from 310 back to 0.
		if (reverse) {
			camera.translate(0.0f, 0.0f, depth * interpolatedTime);
		} else {
			camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
		}
		camera.rotateX(radians);
		camera.getMatrix(matrix);
		camera.restore();

		// Moving the centre to the origin before the rotation and back after makes the flip pivot
		// on the given centre, not on the top-left corner.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}

	@Override
	public final void initialize(int w, int h, int parentWidth, int parentHeight) {
		super.initialize(w, h, parentWidth, parentHeight);
		// The camera exists only after initialize, which the framework calls before any
		// applyTransformation.
		camera = new Camera();
	}
}
