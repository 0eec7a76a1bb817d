/*
 * Layout parameters for RadioGroupView children; both dimensions default to wrap_content instead
 * of being required.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final  class RadioGroupLayoutParams extends LinearLayout.LayoutParams {
    public RadioGroupLayoutParams() {
        super(WRAP_CONTENT, WRAP_CONTENT);
    }

    public  RadioGroupLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * A missing layout_width or layout_height becomes WRAP_CONTENT here, rather than raising the
     * error that the base LayoutParams gives for an absent dimension.
     */
    @Override
    protected final void setBaseAttributes(TypedArray typedArray, int widthAttr, int heightAttr) {
        if (typedArray.hasValue(widthAttr)) {
            this.width = typedArray.getLayoutDimension(widthAttr, "layout_width");
        } else{
            this.width = WRAP_CONTENT;
        }
        if (typedArray.hasValue(heightAttr)) {
            this.height = typedArray.getLayoutDimension(heightAttr, "layout_height");
        } else {
            this.height = WRAP_CONTENT;
        }
    }
}
