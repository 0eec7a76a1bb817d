/*
 * Forwards a click on BubbleTipView2's icon, where setIconImage attaches it, as an onFinish call
 * on the caller's ActionListener.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

import cn.com.zalrivik.venvy.listener.ActionListener;

final class IconClickListener implements View.OnClickListener {
    final BubbleTipView2 host;
    private final ActionListener callback;

    IconClickListener(BubbleTipView2 bubbleView, ActionListener listener) {
        this.host = bubbleView;
        this.callback = listener;
    }

    @Override
    public final void onClick(View view) {
        this.callback.onFinish();
    }
}
