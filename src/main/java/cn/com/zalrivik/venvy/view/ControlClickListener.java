/*
 * Click listener that ignores the clicked view and calls onFinish on the ActionListener given at
 * construction; the BubbleTipView passed in is only stored.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

import cn.com.zalrivik.venvy.listener.ActionListener;

final class ControlClickListener implements View.OnClickListener {
    final  BubbleTipView owner;
    private final   ActionListener target;

    ControlClickListener(BubbleTipView owner, ActionListener listener) {
        this.owner = owner;
        this.target = listener;
    }

    public final void onClick(View view) {
        this.target.onFinish();
    }
}
