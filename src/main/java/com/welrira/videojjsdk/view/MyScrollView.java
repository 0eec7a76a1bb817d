/*
 * A ScrollView that reports raw touch down, up and move events, and every scroll-position change,
 * to one optional listener set through setScrollListener. The touch callbacks fire before the
 * ScrollView handles the event, so the listener sees them even while a drag scrolls the view. The
 * scroll callback fires after the ScrollView has applied the new position.
 */
package com.welrira.videojjsdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 把按下、抬起、移动和滚动通知 OnScrollListener 的ScrollView
 */
public class MyScrollView extends ScrollView {

    private OnScrollListener onScrollListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onScrollListener != null) {
            // Only these three actions are forwarded. Any other action reaches the ScrollView
            // without a callback.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    onScrollListener.OnToutchEventDown();
                    break;
                case MotionEvent.ACTION_UP:
                    onScrollListener.OnToutchEventUp();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Passes the touch y relative to this view, not the distance moved since the
                    // last event.
                    onScrollListener.OnToutchEventMove(ev.getY());
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (onScrollListener != null) {
            // The listener receives the new and previous scroll offsets in pixels.
            onScrollListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface OnScrollListener {
        void OnToutchEventDown();

        void OnToutchEventUp();

        void OnToutchEventMove(float index);

        void onScrollChanged(MyScrollView myScrollerView, int x, int y, int oldx, int oldy);
    }
}
