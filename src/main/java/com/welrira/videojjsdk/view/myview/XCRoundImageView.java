/*
 * An ImageView that clips its drawing to a rounded rectangle covering the whole view. Subclasses
 * choose which corners are rounded by overriding getRadii.
 */
package com.welrira.videojjsdk.view.myview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆角图片
 */
public class XCRoundImageView extends ImageView {

    private Path path = new Path();
    private RectF rect = new RectF();

    public XCRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 四个角的半径(左上、右上、右下、左下，各x/y)
     */
    protected float[] getRadii(float radius) {
        return new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A fixed 5 dp corner radius recomputed on each draw, which is 10 px at density 2.
        float radius = 5 * getResources().getDisplayMetrics().density;
        rect.set(0, 0, getWidth(), getHeight());
        path.reset();
        // addRoundRect reads eight values from the array, so an override of getRadii must return
        // at least eight.
        path.addRoundRect(rect, getRadii(radius), Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
