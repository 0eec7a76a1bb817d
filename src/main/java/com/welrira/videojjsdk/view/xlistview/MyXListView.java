/*
 * Measures the list with an AT_MOST height of Integer.MAX_VALUE >> 2, which makes ListView report
 * the total height of all rows so an enclosing scroll view can show them all.
 */
package com.welrira.videojjsdk.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 放在ScrollView里的XListView：按全部内容的高度测量，加载更多靠点击底部
 */
public class MyXListView extends XListView {

    public MyXListView(Context context) {
        super(context);
    }

    public MyXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
