/*
 * Forwards every click on the view it is attached to as an onFinish call on the given
 * ActionListener.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

import cn.com.zalrivik.venvy.listener.ActionListener;

final class ButtonClickListener implements View.OnClickListener {
    final BubbleTipView owner;
    private final ActionListener callback;

    ButtonClickListener(BubbleTipView bubbleView, ActionListener listener) {
        this.owner = bubbleView;
        this.callback = listener;
    }

    @Override
    public final void onClick(View view) {
        this.callback.onFinish();
    }
}
