package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.DensityUtils;

/**
 * Text button drawn as a rounded rectangle with a fill and a border ("查看更多" and dialog titles).
 */
public final class TitleView extends TextView {
    private int fillColor = Color.TRANSPARENT;
    private int borderWidth;
    private int borderColor = Color.WHITE;
    private int cornerRadius;

    public TitleView(Context context) {
        super(context);
        // The border defaults to 1 dp, stored in px. setBorderWidth takes px, while
        // setCornerRadius takes dp.
        borderWidth = DensityUtils.dpToPx(context, 1);
        setGravity(Gravity.CENTER);
        // Called here so the view has its border and background before any setter runs.
        init();
    }

    /**
     * Rebuilds the background from the current fill, border and corner values.
     */
    public final void init() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setStroke(borderWidth, borderColor);
        // cornerRadius stays in dp and is converted only here. For example, 8 dp at density 1.5
        // gives 12 px.
        drawable.setCornerRadius(DensityUtils.dpToPx(getContext(), cornerRadius));
        setBackgroundDrawable(drawable);
    }

    public final void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        // Every setter rebuilds the whole drawable, so setting three values builds three
        // backgrounds.
        init();
    }

    public final void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        init();
    }

    public final void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        init();
    }

    /**
     * Radius in dp.
     */
    public final void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        init();
    }
}
