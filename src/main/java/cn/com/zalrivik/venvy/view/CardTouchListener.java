/*
 * Returns true for every touch, consuming the event so the view's own touch and click handling
 * never runs.
 */
package cn.com.zalrivik.venvy.view;

import android.view.MotionEvent;
import android.view.View;

final class CardTouchListener implements View.OnTouchListener {
	final VideoOverlayView owner;

	CardTouchListener(VideoOverlayView owner) {
		this.owner = owner;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
