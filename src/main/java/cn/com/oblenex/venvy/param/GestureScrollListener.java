/*
 * Turns touch-scroll gestures into player-control callbacks on the listener of the shared Gestures
 * object. onDown arms two flags. The local scrollStarted makes onGestureBegin fire once per touch.
 * gestures.firstScroll lets the first scroll event of a touch pick the gesture kind, which is
 * stored in gestures.GESTURE_FLAG and reused by the later scrolls of that touch. Double taps are
 * forwarded too, and every forwarding path first checks that a listener is set and that gestures
 * are enabled.
 */
package cn.com.oblenex.venvy.param;

import android.view.GestureDetector;
import android.view.MotionEvent;

import cn.com.oblenex.venvy.util.ScreenSizeUtils;

final class GestureScrollListener extends GestureDetector.SimpleOnGestureListener {
    final Gestures gestures;

    private boolean scrollStarted = false;

    private GestureScrollListener(Gestures gestures) {
        this.gestures = gestures;
    }

    GestureScrollListener(Gestures gestures, byte unused) {
        this(gestures);
    }

    public final boolean onDoubleTap(MotionEvent e) {
        if (gestures.mListener != null && this.gestures.mGestureEnabled) {
            gestures.mListener.onDoubleTap();
        }
        return super.onDoubleTap(e);
    }

    public final boolean onDown(MotionEvent e) {
        gestures.firstScroll = true;
        scrollStarted = true;
        return super.onDown(e);
    }

    public final boolean onScroll(MotionEvent e1, MotionEvent e2,
            float distanceX, float distanceY) {
        if (gestures.mListener != null && this.gestures.mGestureEnabled) {
            // Null events end handling early; clearing firstScroll stops a later event in the same
            // touch from re-picking the gesture kind.
            if (e1 == null || e2 == null) {
                gestures.firstScroll = false;
                return false;
            }
        } else {
            gestures.firstScroll = false;
            return false;
        }

        if (scrollStarted) {
            gestures.mListener.onGestureBegin();
            scrollStarted = false;
        }
        float unit = 0.0f;
        float mOldX = e1.getX(),mOldY = e1.getY();
        int windowWidth = ScreenSizeUtils.getScreenWidth(gestures.mContext);
        int windowHeight = ScreenSizeUtils.getScreenHeight(gestures.mContext);
        // 1: horizontal seek gesture, 2: vertical volume/brightness gesture
        if (gestures.firstScroll) {
            // Ties go to seeking: a perfectly diagonal first move, such as distanceX 5 with
            // distanceY -5, sets flag 1.
            if (Math.abs(distanceX) >= Math.abs(distanceY)) {
            	gestures.GESTURE_FLAG = 1;
            } else {
            	gestures.GESTURE_FLAG = 2;
            }
        }
        
        if (gestures.GESTURE_FLAG == 1) {
            if (Math.abs(distanceX) > Math.abs(distanceY)) {
                // distanceX is the previous X minus the current X, so a positive value means the
                // finger moved left. A move smaller than 2dp either way triggers nothing.
                if (distanceX >= ScreenSizeUtils.dip2px(gestures.mContext, 2.0F)) {
                	gestures.mListener.onLeftSpeedSlide(111);
                } else if (distanceX <= -ScreenSizeUtils.dip2px(gestures.mContext, 2.0F)) {
                	gestures.mListener.onRightSpeedSlide(111);
                }
            }
        }else if (gestures.GESTURE_FLAG == 2) {
            // Only touches that began in the outer fifths of the screen count. On a 1080px-wide
            // screen, a start x above 864 calls onRightSlide and a start x below 216 calls
            // onLeftSlide; the middle is ignored. unit is the upward travel since the touch began
            // as a fraction of screen height, e.g. from y 1000 to y 808 on a 1920px screen gives
            // 0.1.
            if (mOldX > windowWidth * 4.0 / 5) {
                unit = (mOldY - e2.getY(0)) / windowHeight;
                gestures.mListener.onRightSlide(unit);
            } else if (mOldX < windowWidth / 5.0) {
                unit = (mOldY - e2.getY(0)) / windowHeight;
                gestures.mListener.onLeftSlide(unit);
            }
        }
        gestures.firstScroll = false;
        return false;
    }
}
