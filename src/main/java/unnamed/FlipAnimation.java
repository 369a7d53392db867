/*
 * Rotates a view around the Y axis between two angles while moving it along the Z axis, giving a
 * 3D flip. The Camera is created in initialize, so applyTransformation relies on the framework
 * calling initialize first.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class FlipAnimation extends Animation {
    private final float depth;

    private final float fromDegrees;
    private final float toDegrees;

    private final float pivotX;
    private final float pivotY;

    private Camera camera;

    private final boolean reverse;


    public FlipAnimation(float fromDegrees, float toDegrees, float pivotX, float pivotY, float depth, boolean reverse) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.depth = 310.0F;
        this.reverse = reverse;
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.camera = new Camera();
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        float fromDegrees = this.fromDegrees;
        // The angle is interpolated linearly: from 0 to 90 at time 0.5 gives 45.
        float degrees = fromDegrees + (this.toDegrees - fromDegrees) * interpolatedTime;
        float centerX = this.pivotX;
        float centerY = this.pivotY;
        Camera camera = this.camera;
        Matrix matrix = transformation.getMatrix();
        // save and restore keep each frame's translate and rotate from stacking on the reused
        // camera.
        camera.save();
        // In reverse the Z offset grows from zero to depth as time runs. Otherwise it starts at
        // depth and comes to rest at zero.
        if (this.reverse) {
            camera.translate(0.0f, 0.0f, this.depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, this.depth * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the pivot to the origin first and back afterwards makes the rotation turn about
        // pivotX, pivotY instead of the top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
