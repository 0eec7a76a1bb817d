/*
 * Lets a pull-to-refresh container ask whether this scroll view sits at its top or bottom edge,
 * and passes each scroll change to one optional listener after the framework has handled it.
 */
package com.welrira.videojjsdk.view.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 可放进 PullToRefreshLayout 的 ScrollView：滚到顶可下拉，滚到底可上拉
 */
public class PullableScrollView extends ScrollView implements Pullable {

    private ScrollViewListener scrollViewListener;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    @Override
    public boolean canPullDown() {
        // Pull-down is allowed only while nothing is scrolled off the top; any scroll offset above
        // zero blocks it.
        return getScrollY() == 0;
    }

    @Override
    public boolean canPullUp() {
        // Pull-up needs a child. With content 1200 px tall in an 800 px view, the bottom is
        // reached at scrollY 400. With no child it returns false before getChildAt(0) is read.
        return getChildCount() > 0 && getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight();
    }

    public interface ScrollViewListener {
        void onScrollChanged(PullableScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
