/*
 * Swallows every touch delivered to the card's content layer by always reporting it as handled.
 */
package cn.com.zalrivik.venvy.view;

import android.view.MotionEvent;
import android.view.View;

final class TouchConsumeListener implements View.OnTouchListener {
    final CardView owner;

    TouchConsumeListener(CardView cardView) {
        owner = cardView;
    }

    @Override public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
