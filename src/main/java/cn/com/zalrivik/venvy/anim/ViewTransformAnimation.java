/*
 * Applies per-view alpha, pivot, rotation, scale and translation by attaching a zero-duration,
 * fill-after Animation to the view, so the framework draws the view through applyTransformation
 * with the stored values. Instances come from of(), which keeps one per view in a weak cache. Each
 * geometric setter follows the same order: saveOldBounds records the parent-space rectangle under
 * the old values, the field changes, then invalidateUnion redraws the union of the old and new
 * rectangles in the parent.
 */
package cn.com.zalrivik.venvy.anim;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

@SuppressWarnings("UnusedDeclaration")
public final class ViewTransformAnimation extends Animation {

    /**
     * interpolatedTime is not used because the values come from the setters. Once the view has
     * been collected, nothing is applied.
     */
    @Override
    protected final void applyTransformation(float interpolatedTime, Transformation transformation) {
        final View view = viewRef.get();
        if (view != null) {
            transformation.setAlpha(mAlpha);
            applyMatrix(transformation.getMatrix(), view);
        }
    }

    public final float getAlpha() {
        return mAlpha;
    }

    public final float getPivotX() {
        return pivotX;
    }

    public final float getPivotY() {
        return pivotY;
    }

    public final float getRotation() {
        return rotation;
    }

    public final float getRotationX() {
        return rotationX;
    }

    public final float getRotationY() {
        return rotationY;
    }

    public final float getScaleX() {
        return scaleX;
    }

    public final float getScaleY() {
        return scaleY;
    }

    /**
     * Scroll values live on the view itself, not in this object; 0 is returned once the view is
     * gone.
     */
    public final int getScrollX() {
        final View view = viewRef.get();
        return view == null ? 0 : view.getScrollX();
    }

    public final int getScrollY() {
        final View view = viewRef.get();
        return view == null ? 0 : view.getScrollY();
    }

    public final float getTranslationX() {
        return translationX;
    }

    public final float getTranslationY() {
        return translationY;
    }

    /**
     * Position in the parent is the layout left edge plus the translation: left 40 and
     * translationX 15 give 55.
     */
    public final float getX() {
        final View view = viewRef.get();
        return view == null ? 0f : ((view.getLeft()) + translationX);
    }

    public final float getY() {
        final View view = viewRef.get();
        return view == null ? 0f : ((view.getTop()) + translationY);
    }

    /**
     * Alpha does not change the drawn bounds, so only the view is invalidated, not a union in the
     * parent.
     */
    public final void setAlpha(float alpha) {
        if (mAlpha != alpha) {
            mAlpha = alpha;
            final View view = viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    /**
     * The first call runs even for an equal value, because it switches from the centred default to
     * explicit pivots; after that, pivotY comes from its own field (0 unless set), not from the
     * centre.
     */
    public final void setPivotX(float pivotX) {
        if (!hasPivot || (this.pivotX != pivotX)) {
            saveOldBounds();
            hasPivot = true;
            this.pivotX = pivotX;
            invalidateUnion();
        }
    }

    public final void setPivotY(float pivotY) {
        if (!hasPivot || (this.pivotY != pivotY)) {
            saveOldBounds();
            hasPivot = true;
            this.pivotY = pivotY;
            invalidateUnion();
        }
    }

    public final void setRotation(float rotation) {
        if (this.rotation != rotation) {
            saveOldBounds();
            this.rotation = rotation;
            invalidateUnion();
        }
    }

    public final void setRotationX(float rotationX) {
        if (this.rotationX != rotationX) {
            saveOldBounds();
            this.rotationX = rotationX;
            invalidateUnion();
        }
    }

    public final void setRotationY(float rotationY) {
        if (this.rotationY != rotationY) {
            saveOldBounds();
            this.rotationY = rotationY;
            invalidateUnion();
        }
    }

    public final void setScaleX(float scaleX) {
        if (this.scaleX != scaleX) {
            saveOldBounds();
            this.scaleX = scaleX;
            invalidateUnion();
        }
    }

    public final void setScaleY(float scaleY) {
        if (this.scaleY != scaleY) {
            saveOldBounds();
            this.scaleY = scaleY;
            invalidateUnion();
        }
    }

    public final void setScrollX(int value) {
        final View view = viewRef.get();
        if (view != null) {
            view.scrollTo(value, view.getScrollY());
        }
    }

    public final void setScrollY(int value) {
        final View view = viewRef.get();
        if (view != null) {
            view.scrollTo(view.getScrollX(), value);
        }
    }

    public final void setTranslationX(float translationX) {
        if (this.translationX != translationX) {
            saveOldBounds();
            this.translationX = translationX;
            invalidateUnion();
        }
    }

    public final void setTranslationY(float translationY) {
        if (this.translationY != translationY) {
            saveOldBounds();
            this.translationY = translationY;
            invalidateUnion();
        }
    }

    /**
     * Turns an absolute parent-space x into a translation: with left 40, setX(100) stores
     * translationX 60.
     */
    public final void setX(float x) {
        final View view = viewRef.get();
        if (view != null) {
            setTranslationX(x - (view.getLeft()));
        }
    }

    public final void setY(float y) {
        final View view = viewRef.get();
        if (view != null) {
            setTranslationY(y - (view.getTop()));
        }
    }

    private float mAlpha = 1;

    private float pivotX;

    private float pivotY;

    private float rotation;

    private float rotationX;

    private float rotationY;

    private float scaleX = 1;

    private float scaleY = 1;

    private float translationX;

    private float translationY;

    private final Camera camera = new Camera();

    /**
     * Held weakly so that this object, the value in the weak cache, does not keep its own key view
     * alive.
     */
    private final WeakReference<View> viewRef;

    /**
     * False until a pivot setter runs; while false, applyMatrix pivots on the view's centre.
     */
    private boolean hasPivot;

    /**
     * Reused buffers: previousBounds holds the rectangle saved before a change, and currentBounds
     * holds the one computed after it.
     */
    private final RectF previousBounds = new RectF();

    private final RectF currentBounds = new RectF();

    private final Matrix transformMatrix = new Matrix();

    private static final WeakHashMap<View, ViewTransformAnimation> animationCache = new WeakHashMap<View, ViewTransformAnimation>();

    /**
     * Duration 0 with fill-after keeps the transformation applied after the animation ends.
     */
    private ViewTransformAnimation(View view) {
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<View>(view);
    }

    /**
     * Composes onto whatever the matrix already holds, so callers that need a fresh result reset
     * it first. Camera rotations are wrapped in -pivot and +pivot translations so they turn about
     * the pivot. Scaling about the origin is shifted back by pivot*(scale-1): with width 100,
     * pivot 50 and scaleX 2, x 50 maps to 100, and the shift -(50/100)*(200-100) = -50 returns it
     * to 50. Translation is added last.
     */
    private void applyMatrix(Matrix matrix, View view) {
        final float width, height, pivotX, pivotY, rotationX, rotationY, rotation, scaleX, scaleY;
        width = view.getWidth();
        height = view.getHeight();
        pivotX = hasPivot ? this.pivotX : (width / 2);
        pivotY = hasPivot ? this.pivotY : (height / 2);
        rotationX = this.rotationX;
        rotationY = this.rotationY;
        rotation = this.rotation;
        scaleX = this.scaleX;
        scaleY = this.scaleY;
        if ((rotationX != 0) || (rotationY != 0) || (rotation != 0)) {
            Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotation);
            camera.getMatrix(matrix);
            camera.restore();
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }
        if ((scaleX != 1) || (scaleY != 1)) {
            matrix.postScale(scaleX, scaleY);
            matrix.postTranslate(-(pivotX / width) * ((scaleX * width) - width), -(pivotY / height) * ((scaleY * height) - height));
        }
        matrix.postTranslate(translationX, translationY);
    }

    /**
     * Maps the local rectangle (0,0,width,height) through a freshly reset matrix and moves it by
     * left and top into parent coordinates; the swaps keep left <= right and top <= bottom.
     */
    private void computeBounds(RectF bounds, View view) {
        final Matrix transformMatrix = this.transformMatrix;
        bounds.set(0, 0, view.getWidth(), view.getHeight());
        transformMatrix.reset();
        applyMatrix(transformMatrix, view);
        transformMatrix.mapRect(bounds);
        bounds.offset(view.getLeft(), view.getTop());
        if (bounds.right < bounds.left) {
            final float left = bounds.left;
            bounds.left = bounds.right;
            bounds.right = left;
        }
        if (bounds.bottom < bounds.top) {
            final float top = bounds.top;
            bounds.top = bounds.bottom;
            bounds.bottom = top;
        }
    }

    private void saveOldBounds() {
        final View view = viewRef.get();
        if (view != null) {
            computeBounds(previousBounds, view);
        }
    }

    /**
     * Needs a parent that is a View. floor and ceil round outward, so partly covered pixels at the
     * edges are redrawn too.
     */
    private void invalidateUnion() {
        final View view = viewRef.get();
        if ((view != null) && (view.getParent() != null)) {
            final RectF bounds = currentBounds;
            computeBounds(bounds, view);
            bounds.union(previousBounds);
            ((View) view.getParent()).invalidate((int) Math.floor(bounds.left), (int) Math.floor(bounds.top), (int) Math.ceil(bounds.right),
                    (int) Math.ceil(bounds.bottom));
        }
    }

    /**
     * Creates a new instance when none is cached or when the view now carries a different
     * animation; the new instance starts from defaults, so earlier values are not carried over.
     */
    public static ViewTransformAnimation of(View view) {
        ViewTransformAnimation animation = animationCache.get(view);
        if ((animation == null) || (animation != view.getAnimation())) {
            animation = new ViewTransformAnimation(view);
            animationCache.put(view, animation);
        }
        return animation;
    }

    public static final boolean isLegacyDevice = Integer.valueOf(Build.VERSION.SDK) < 11;
}
