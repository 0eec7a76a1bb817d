/*
 * A swipeable list row whose inflated layout places a content frame and a fixed-width holder side
 * by side. The whole row scrolls horizontally to reveal the holder. SilderListView feeds it touch
 * events through onRequireTouchEvent, which drags the scroll offset between 0 and the holder
 * width. Release snaps open or closed with a Scroller animation that computeScroll advances frame
 * by frame.
 */
package com.welrira.videojjsdk.view.myslideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.welrira.videojjsdk.R;

/**
 * 可侧滑的列表项：内容在左，向左滑出右边的删除区(R.id.holder)
 */
public class SliderView extends LinearLayout {

    private FrameLayout mViewContent;
    private int mHolderWidth;
    private Scroller mScroller;
    private int mLastX;
    private int mLastY;

    public SliderView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        mScroller = new Scroller(context);
        View.inflate(context, R.layout.view_slider, this);
        mViewContent = (FrameLayout) findViewById(R.id.view_content);
        // The width comes from layout params, so the holder needs an exact pixel width in the
        // layout rather than a match or wrap value.
        mHolderWidth = findViewById(R.id.holder).getLayoutParams().width;
    }

    public void setContentView(View view) {
        mViewContent.addView(view);
    }

    /**
     * 收起删除区
     */
    public void shrink() {
        if (getScrollX() != 0) {
            smoothScrollTo(0);
        }
    }

    /**
     * 由 SilderListView 转来的触摸事件：横向拖动露出删除区，松手时过半则展开，否则收起
     */
    public void onRequireTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int scrollX = getScrollX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any running snap, so the drag starts from the current offset.
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int deltaX = x - mLastX;
                int deltaY = y - mLastY;
                // Only clearly horizontal moves drag, since |dx| must be at least twice |dy|. A
                // move of 10 px sideways and 4 px down scrolls, but 10 px and 6 px does not.
                if (Math.abs(deltaX) >= Math.abs(deltaY) * 2) {
                    // Moving left gives a negative deltaX and so a larger scroll, clamped to the
                    // range 0 to mHolderWidth. With a width of 200 at scroll 190, a 30 px leftward
                    // move stops at 200.
                    scrollTo(Math.max(0, Math.min(mHolderWidth, scrollX - deltaX)), 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With a holder width of 200, scrollX 120 snaps fully open to 200 and scrollX 100
                // closes to 0.
                smoothScrollTo(scrollX > mHolderWidth / 2 ? mHolderWidth : 0);
                break;
        }
        // The position is stored for every action, including DOWN, so the first MOVE measures from
        // the press point.
        mLastX = x;
        mLastY = y;
    }

    private void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        // The duration is 3 ms per pixel, so closing from 200 takes 600 ms.
        mScroller.startScroll(scrollX, 0, destX - scrollX, 0, Math.abs(destX - scrollX) * 3);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's current position and requests another frame until the
        // animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }
}
