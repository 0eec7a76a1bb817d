/*
 * Relays pinch gestures from a ScaleGestureDetector to the shared Gestures listener as
 * onScale(factor, phase) calls, only when a listener is set and gestures are enabled. Begin and
 * end pass a factor of 0; only the scaling phase carries the detector's factor.
 */
package cn.com.oblenex.venvy.param;

import android.annotation.SuppressLint;
import android.view.ScaleGestureDetector;

@SuppressLint("NewApi")
final class ScaleGestureListener implements ScaleGestureDetector.OnScaleGestureListener {
	final Gestures gestures;
	private ScaleGestureListener(Gestures gestures) {
		this.gestures = gestures;
	}
	ScaleGestureListener(Gestures gestures, byte unused) {
		this(gestures);
	}
	// scale phase passed to the listener: 0 begin, 1 scaling, 2 end
	public void onScaleEnd(ScaleGestureDetector detector) {
		if (gestures.mListener != null && this.gestures.mGestureEnabled) {
			gestures.mListener.onScale(0, 2);
		}
	}
	/**
	 * Returning true consumes the factor, so the detector measures the next factor from this
	 * event's span rather than from the gesture start.
	 */
	public boolean onScale(ScaleGestureDetector detector) {
		if (gestures.mListener != null && this.gestures.mGestureEnabled) {
			gestures.mListener.onScale(detector.getScaleFactor(), 1);
		}
		return true;
	}
	/**
	 * Returning true is what lets the detector go on to deliver onScale and onScaleEnd for this
	 * gesture.
	 */
	public boolean onScaleBegin(ScaleGestureDetector detector) {
		if (gestures.mListener != null && this.gestures.mGestureEnabled) {
			gestures.mListener.onScale(0, 0);
		}
		return true;
	}
}
