package cn.com.zalrivik.venvy.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Spins a view one full turn about its Y axis, using an android.graphics.Camera and pivoting on
 * the given centre point. The camera is created in initialize and then used by
 * applyTransformation, so initialize must run first.
 */
public final class LoadingAnimation extends Animation {
    private final float startDegrees;
    private final float endDegrees;
    private final float pivotX;
    private final float pivotY;
    /**
     * Fixed at 0, so both translate calls below move the camera by 0 along Z.
     */
    private final float depth;
    /**
     * Always true, which selects the first translate branch. With depth 0 the result is the same
     * either way.
     */
    private final boolean reverse;
    /**
     * Assigned in initialize. It stays null until the animation framework calls initialize.
     */
    private Camera camera;

    public LoadingAnimation(float centerX, float centerY) {
        super();
        this.startDegrees = 0.0f;
        this.endDegrees = 360.0f;
        this.pivotX = centerX;
        this.pivotY = centerY;
        this.depth = 0.0f;
        this.reverse = true;
    }

    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear from 0 to 360 degrees. For example, interpolatedTime 0.25 gives 90 degrees, which
        // puts the view edge-on, and 0.5 gives 180.
        float degrees = startDegrees + (endDegrees - startDegrees) * interpolatedTime;
        float centerX = pivotX;
        float centerY = pivotY;
        Camera camera = this.camera;
        Matrix matrix = t.getMatrix();
        // save() and the restore() below undo the translate and rotate, so each frame starts from
        // an unrotated camera instead of adding to the last frame's angle.
        camera.save();
        if (reverse) {
            camera.translate(0.0f, 0.0f, depth * interpolatedTime);
        } else {
            camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
        }
        camera.rotateY(degrees);
        camera.getMatrix(matrix);

        camera.restore();
        // Moving the pivot to the origin before the rotation and back afterwards makes the turn
        // happen around centerX and centerY rather than the view's top-left corner.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public final void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // A fresh Camera is created each time the animation is initialized.
        camera = new Camera();
    }
}
