/*
 * Consumes every touch it is given by returning true; the stored card is never read.
 */
package cn.com.zalrivik.venvy.view;

import android.view.MotionEvent;
import android.view.View;

final class NoTouchListener implements View.OnTouchListener {
    final AdCardView card;

    NoTouchListener(AdCardView card) {
        this.card = card;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
