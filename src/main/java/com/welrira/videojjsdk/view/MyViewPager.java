/*
 * A ViewPager subclass with only the two standard constructors, so it behaves exactly like
 * ViewPager.
 */
package com.welrira.videojjsdk.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 首页新闻的ViewPager
 */
public class MyViewPager extends ViewPager {

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
