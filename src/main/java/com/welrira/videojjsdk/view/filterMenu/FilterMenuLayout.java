/*
 * A FrameLayout subclass with only the attribute-set constructor, so it can be inflated from XML
 * but adds no behavior.
 */
package com.welrira.videojjsdk.view.filterMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 承载筛选菜单的布局
 */
public class FilterMenuLayout extends FrameLayout {

    public FilterMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
