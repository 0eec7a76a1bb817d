/*
 * Returns true for every touch, so each event on the view it is set on is treated as handled
 * there.
 */
package cn.com.zalrivik.venvy.view;

import android.view.MotionEvent;
import android.view.View;

final class TouchBlockListener implements View.OnTouchListener {
    final AdController owner;

    TouchBlockListener(AdController controller) {
        this.owner = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
