/*
 * Button that draws its own rounded two-layer background: a face color over a darker shadow strip,
 * plus a separate pressed variant. Every style setter stores its value and calls refresh, which
 * derives the shadow color and rebuilds both backgrounds. The button listens to its own touches
 * and swaps between the normal and pressed backgrounds. It returns false, so ordinary click
 * handling still runs. The disabled state always uses a desaturated color for both backgrounds.
 */
package cn.com.zalrivik.venvy.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Special button with rounded corner (with option), custom shadow color
 * an effect to simulate a real button click.
 */
public final class StyledButton extends Button implements View.OnTouchListener {
	
    /**
     * Height in pixels of the shadow strip exposed under the face. It stays 0 unless
     * setInsetOffset is called, and refresh resets it to 0 when gradients are off.
     */
    private int insetOffset;
    private int cornerRadius;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int paddingBottom;
    private Drawable pressedBackground;
    private Drawable normalBackground;
    private int baseColor;
    private int shadowColor;
    private boolean gradientEnabled = true;
    // prefer pre-defined shadowColor prior to HSV default
    boolean shadowLocked = false;
    
    /**
     * The button registers itself as its own touch listener, so a listener set later through
     * setOnTouchListener replaces the press effect.
     */
    @SuppressLint("ClickableViewAccessibility")
    public StyledButton(Context context) {
        super(context);
        this.gradientEnabled = true;
        this.getResources();
        this.setOnTouchListener(this);
    }
    
    /**
     * Stacks two rounded rectangles: down is drawn first and top is drawn over it. The top layer
     * is inset from the bottom by insetOffset, exposing a strip of the down color beneath the
     * face.
     */
    private LayerDrawable buildLayer(int depth, int top, int down) {
        // RoundRectShape takes an x and a y radius for each of the four corners, so the same depth
        // is used 8 times.
        final float[] radius = {depth, depth, depth, depth, depth, depth, depth, depth};
        final RoundRectShape roundRectShape1 = new RoundRectShape(radius, null, null);
        final ShapeDrawable shape1 = new ShapeDrawable(roundRectShape1);
        shape1.getPaint().setColor(top);
        final RoundRectShape roundRectShape2 = new RoundRectShape(radius, null, null);
        final ShapeDrawable shape2 = new ShapeDrawable(roundRectShape2);
        shape2.getPaint().setColor(down);
        Drawable[] drawables = new Drawable[2];
        drawables[0] = shape2;
        drawables[1] = shape1;
        LayerDrawable layer = new LayerDrawable(drawables);
        // With gradients on and an opaque face, the shadow layer fills the whole bounds. Otherwise
        // it is pushed down by insetOffset, so its top edge lines up with the face's inset.
        if (gradientEnabled && top != Color.TRANSPARENT) {
            layer.setLayerInset(0, 0, 0, 0, 0);
        }
        else {
            layer.setLayerInset(0, 0, this.insetOffset, 0, 0);
        }
        layer.setLayerInset(1, 0, 0, 0, this.insetOffset);
        return layer;
    }
    
    @SuppressLint("NewApi")
    private void applyBackground(Drawable drawable) {
        if (drawable != null) {
            // setBackground exists only from API 16; older versions use setBackgroundDrawable. A
            // null drawable is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                setBackground(drawable);
            } else {
                setBackgroundDrawable(drawable);
            }
        }
    }
    
    /**
     * Recomputes the colors and both backgrounds, then applies the normal one. This runs after
     * every setter, so call order does not matter.
     */
    private void refresh() {
        final int alpha = Color.alpha(this.baseColor);
        final float[] hsv = new float[3];
        Color.colorToHSV(this.baseColor, hsv);
        // The shadow keeps the base hue and saturation with value scaled by 0.8; for example, a
        // value of 1.0 becomes 0.8. A color set through setShadowColor is kept while enabled.
        hsv[2] *= 0.8f;
        if (!this.shadowLocked) {
            this.shadowColor = Color.HSVToColor(alpha, hsv);
        }
        if (this.isEnabled()) {
            if (this.gradientEnabled) {
                this.pressedBackground = this.buildLayer(this.cornerRadius, Color.TRANSPARENT, this.baseColor);
                this.normalBackground = this.buildLayer(this.cornerRadius, this.baseColor, this.shadowColor);
            }
            else {
                // Without gradients the strip is removed, and pressing shows the shadow color as a
                // flat face.
                this.insetOffset = 0;
                this.pressedBackground = this.buildLayer(this.cornerRadius, this.shadowColor, Color.TRANSPARENT);
                this.normalBackground = this.buildLayer(this.cornerRadius, this.baseColor, Color.TRANSPARENT);
            }
        }
        else {
            // Disabled buttons use the base color at a quarter of its saturation for both states.
            // This also overwrites shadowColor, even one set through setShadowColor.
            Color.colorToHSV(baseColor, hsv);
            hsv[1] *= 0.25f;
            final int grayColor = Color.HSVToColor(alpha, hsv);
            this.shadowColor = grayColor;
            this.pressedBackground = this.buildLayer(this.cornerRadius, grayColor, Color.TRANSPARENT);
            this.normalBackground = this.buildLayer(this.cornerRadius, grayColor, Color.TRANSPARENT);
        }
        this.applyBackground(this.normalBackground);
        // The extra insetOffset on the top and bottom padding keeps the text clear of the shadow
        // strip.
        this.setPadding(this.paddingLeft, this.paddingTop + this.insetOffset, this.paddingRight, this.paddingBottom + this.insetOffset);
    }
    
    public final void setPaddings(final int left, final int top, final int right, final int bottom) {
        this.paddingLeft = left;
        this.paddingRight = right;
        this.paddingTop = top;
        this.paddingBottom = bottom;
        this.refresh();
    }
    
    public final void resetStyle() {
        this.gradientEnabled = true;
        this.setInsetOffset(0);
        this.refresh();
    }
    
    @Override
    public final int getShadowColor() {
        return this.shadowColor;
    }
    
    @Override
    protected final void onFinishInflate() {
        super.onFinishInflate();
        this.refresh();
    }
    
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final boolean onTouch(final View view, final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.applyBackground(this.pressedBackground);
                // Dropping the bottom inset from the padding changes the text position while the
                // button is pressed.
                this.setPadding(this.paddingLeft, this.paddingTop + this.insetOffset, this.paddingRight, this.paddingBottom);
                break;
            case MotionEvent.ACTION_MOVE:
                final Rect rect = new Rect();
                view.getLocalVisibleRect(rect);
                // A move still counts as inside if the point, shifted up or down by 3 ×
                // insetOffset, lies in the visible rectangle. Only moves beyond that fall through
                // and restore the normal background.
                if (rect.contains((int)event.getX(), (int)event.getY() + this.insetOffset * 3) || rect.contains((int)event.getX(), (int)event.getY() - this.insetOffset * 3)) {
                    break;
                }
                //$FALL-THROUGH$
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                this.applyBackground(this.normalBackground);
                this.setPadding(this.paddingLeft, this.paddingTop + this.insetOffset, this.paddingRight, this.paddingBottom + this.insetOffset);
                break;
        }
        // Returning false lets the button's own onTouchEvent and click handling still run.
        return false;
    }
    
    @Override
    public final void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        this.refresh();
    }
    
    public final void setBaseColor(final int baseColor) {
        this.baseColor = baseColor;
        this.refresh();
    }
    
    /**
     * Locks the shadow color, so refresh no longer derives it from the base color while the button
     * is enabled.
     */
    public final void setShadowColor(final int shadowColor) {
        this.shadowColor = shadowColor;
        this.shadowLocked = true;
        this.refresh();
    }
    
    public final void setInsetOffset(final int insetOffset) {
        this.insetOffset = insetOffset;
        this.refresh();
    }
    
    public final void setCornerRadius(final int cornerRadius) {
        this.cornerRadius = cornerRadius;
        this.refresh();
    }
}
