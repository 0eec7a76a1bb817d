package cn.com.oblenex.venvy.param;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Feeds touch events to the scroll, tap and pinch detectors and ends each gesture when the finger
 * lifts.
 */
final class Gestures {
	Context mContext;
	MediaContollerTouchListener mListener;
	boolean mGestureEnabled;
	boolean firstScroll;
	int GESTURE_FLAG;
	private GestureDetector mScrollDetector;
	private GestureDetector mTapDetector;
	private ScaleGestureDetector mScaleDetector;

	Gestures(Context context) {
		mContext = context;
		// Each detector listener gets this instance, so it can read mListener, mGestureEnabled and
		// the scroll state.
		mScrollDetector = new GestureDetector(context, new GestureScrollListener(this, (byte) 0));
		mTapDetector = new GestureDetector(context, new GestureTapListener(this, (byte) 0));
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureListener(this, (byte) 0));
	}

	void setTouchListener(MediaContollerTouchListener listener, boolean enabled) {
		mListener = listener;
		mGestureEnabled = enabled;
	}

	/**
	 * Always consumes the event, so the whole controller area takes gestures.
	 */
	boolean onTouchEvent(MotionEvent event) {
		// The scale detector sees every event first. During a pinch, the scroll and tap detectors
		// get nothing, so a pinch is not also read as a scroll or tap.
		mScaleDetector.onTouchEvent(event);
		if (!mScaleDetector.isInProgress()) {
			mScrollDetector.onTouchEvent(event);
			mTapDetector.onTouchEvent(event);
		}
		int action = event.getActionMasked();
		// Sent on every lift or cancel, taps included. It does not check mGestureEnabled.
		if (mListener != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
			mListener.onGestureEnd();
		}
		return true;
	}
}
