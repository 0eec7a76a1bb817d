/*
 * A SwipeRefreshLayout that stops intercepting a gesture once it proves mostly horizontal, so
 * horizontal scrollers inside it keep the drag. Each gesture starts at ACTION_DOWN, where the
 * start point is recorded and the flag cleared. Each move is then compared with the system touch
 * slop, and UP or CANCEL clear the flag again.
 */
package com.welrira.videojjsdk.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 内含横向滑动控件的SwipeRefreshLayout：横向拖动时不拦截，交给子控件
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {

    private float startX;
    private float startY;
    private boolean isDragging;
    private int touchSlop;

    public VpSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The touch slop is the scaled distance a finger must travel before a move counts as a
        // drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal, every later move in it is left to the
                // child.
                if (isDragging) {
                    return false;
                }
                float distanceX = Math.abs(ev.getX() - startX);
                float distanceY = Math.abs(ev.getY() - startY);
                // Example with a 16 px slop: 20 px sideways and 5 px down counts as horizontal. 20
                // px sideways and 25 px down does not, so refresh handling continues.
                if (distanceX > touchSlop && distanceX > distanceY) {
                    isDragging = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                break;
        }
        // DOWN, vertical moves and gesture ends all reach SwipeRefreshLayout, so pull-to-refresh
        // still works.
        return super.onInterceptTouchEvent(ev);
    }
}
