package cn.com.zalrivik.venvy.anim.view;

import android.view.View;

/**
 * Sets the point a view rotates and scales around.
 */
public final class ViewPivots {

    public static void setPivotX(View view, float pivotX) {
        view.setPivotX(pivotX);
    }

    public static void setPivotY(View view, float pivotY) {
        view.setPivotY(pivotY);
    }
}
