/*
 * Forwards single taps and long presses from a GestureDetector to the shared Gestures listener.
 * Single taps go through whenever a listener is set, even with gestures disabled, and return true
 * to mark the event consumed. Long presses also require mGestureEnabled.
 */
package cn.com.oblenex.venvy.param;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureTapListener extends GestureDetector.SimpleOnGestureListener {
    final Gestures gestures;

    private GestureTapListener(Gestures gestures) {
        this.gestures = gestures;
    }

    GestureTapListener(Gestures gestures, byte unused) {
        this(gestures);
    }

    public final boolean onSingleTapConfirmed(MotionEvent e) {
        if (gestures.mListener != null) {
            gestures.mListener.onSingleTap();
        }
        return true;
    }

    public final void onLongPress(MotionEvent e) {
        if (gestures.mListener != null && this.gestures.mGestureEnabled) {
            gestures.mListener.onLongPress();
        }
    }
}
