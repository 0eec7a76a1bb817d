/*
 * A ListView of SliderView rows that sends every touch event to the row pressed at ACTION_DOWN.
 * When a press lands on a different row, the previously touched row is collapsed first. The
 * remembered row keeps receiving events until a later DOWN lands on another row.
 */
package com.welrira.videojjsdk.view.myslideview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 每项都是 SliderView 的列表：把触摸转给按下的那一项，按下别的项时收起之前展开的
 */
public class SilderListView extends ListView {

    private SliderView mFocusedItemView;

    public SilderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int position = pointToPosition((int) event.getX(), (int) event.getY());
            if (position != INVALID_POSITION) {
                // Child indices count from the first visible row, so position 10 with first
                // visible 8 is child 2. Every row must be a SliderView for this cast to succeed.
                SliderView itemView = (SliderView) getChildAt(position - getFirstVisiblePosition());
                if (mFocusedItemView != null && mFocusedItemView != itemView) {
                    mFocusedItemView.shrink();
                }
                mFocusedItemView = itemView;
            }
        }
        if (mFocusedItemView != null) {
            // A DOWN on empty space leaves the old row focused, so that row still receives this
            // gesture.
            mFocusedItemView.onRequireTouchEvent(event);
        }
        return super.dispatchTouchEvent(event);
    }
}
