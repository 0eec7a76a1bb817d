/*
 * Displays a drawable through a matrix built from two parts: baseMatrix fits the image centred
 * inside the view, and suppMatrix holds the user's zoom and pan on top of it. Pinch gestures scale
 * suppMatrix about the focus point between 1x and 3x, and drags pan it only while zoomed in. A
 * double tap animates to 2x, or back to 1x when already zoomed. Each change goes through apply,
 * which combines both matrices into the image matrix. A new drawable or view size recomputes the
 * base and clears the user transform.
 */
package com.welrira.videojjsdk.view.select.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：双指缩放、双击放大/还原、放大后拖动。图片先居中适配控件大小
 */
public class PhotoView extends ImageView {
    private static final float MAX_SCALE = 3f;
    private static final long ZOOM_DURATION = 200;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    /**
     * Scratch array for reading matrix values without allocating.
     */
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The matrix scale type is what makes setImageMatrix take effect.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the resulting scale. At 2.5x, a pinch factor of 1.4 would give 3.5x, so
                // the target becomes 3x and the applied factor 1.2.
                float target = Math.max(1f, Math.min(MAX_SCALE, getScale() * factor));
                factor = target / getScale();
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Pans only when zoomed in; at 1x, drags are consumed but have no effect.
                if (getScale() > 1f) {
                    suppMatrix.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zooms out to 1x if already zoomed, otherwise in to 2x, around the tapped point.
                Compat.postOnAnimation(PhotoView.this, new AnimatedZoom(getScale(), getScale() > 1f ? 1f : 2f, e.getX(), e.getY()));
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // 放大时自己拖动，不让 ViewPager 翻页
        getParent().requestDisallowInterceptTouchEvent(getScale() > 1f);
        // Always consumes the touch so both detectors see the whole gesture stream.
        return true;
    }

    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        // There is nothing to fit before layout, or without an image that has a known intrinsic
        // size.
        if (d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0) {
            return;
        }
        baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // Resetting the user transform means a new image or a resize always starts at 1x, centred.
        suppMatrix.reset();
        apply();
    }

    private float getScale() {
        suppMatrix.getValues(values);
        // Only the x scale is read, because every scaling here uses the same factor on both axes.
        return values[Matrix.MSCALE_X];
    }

    private void apply() {
        // Base first, then the user transform, so zoom and pan act in view coordinates on the
        // fitted image.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private class AnimatedZoom implements Runnable {
        private final long start = System.currentTimeMillis();
        private final float from, to, focusX, focusY;

        AnimatedZoom(float from, float to, float focusX, float focusY) {
            this.from = from;
            this.to = to;
            this.focusX = focusX;
            this.focusY = focusY;
        }

        @Override
        public void run() {
            // Progress t runs from 0 to 1 over 200 ms.
            float t = Math.min(1f, (System.currentTimeMillis() - start) / (float) ZOOM_DURATION);
            // Scales by the ratio of the wanted scale to the current one, so each frame lands on
            // the interpolated value. From 1 to 2 at t = 0.5 with a current scale of 1.2, this
            // gives 1.5 / 1.2 = 1.25.
            float delta = (from + (to - from) * t) / getScale();
            suppMatrix.postScale(delta, delta, focusX, focusY);
            if (t < 1f) {
                apply();
                // Schedules the next frame until the duration has passed.
                Compat.postOnAnimation(PhotoView.this, this);
            } else if (to == 1f) {
                // 还原时回到居中
                suppMatrix.reset();
                apply();
            } else {
                apply();
            }
        }
    }
}
