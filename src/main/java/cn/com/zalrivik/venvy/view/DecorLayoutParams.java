/*
 * Layout params for VerticalViewPager children, holding gravity, a decor flag and per-child layout
 * bookkeeping. The no-argument form fills the parent in both directions.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public final class DecorLayoutParams extends ViewGroup.LayoutParams {

    public int gravity;
    public boolean isDecor;
    float widthFactor = 0.f;
    float offset = 0.f;
    int position;
    int childIndex;
    boolean needsMeasure;

    public DecorLayoutParams() {
        super(FILL_PARENT, FILL_PARENT);
    }

    public DecorLayoutParams(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);

        final TypedArray decorLayoutParams = context.obtainStyledAttributes(attributeSet, VerticalViewPager.LAYOUT_ATTRS);
        // Gravity comes from the first attribute in VerticalViewPager.LAYOUT_ATTRS and defaults to
        // TOP. The TypedArray is recycled right after it is read.
        this.gravity = decorLayoutParams.getInteger(0, Gravity.TOP);
        decorLayoutParams.recycle();
    }
}
