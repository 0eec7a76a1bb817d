/*
 * Rounds only the top corners of the XCRoundImageView clip: the first four radii are top-left and
 * top-right, and the last four, zeroed here, are bottom-right and bottom-left.
 */
package com.welrira.videojjsdk.view.myview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 只有上面两个角是圆角的图片
 */
public class TopXCRoundImageView extends XCRoundImageView {

    public TopXCRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float[] getRadii(float radius) {
        return new float[]{radius, radius, radius, radius, 0, 0, 0, 0};
    }
}
