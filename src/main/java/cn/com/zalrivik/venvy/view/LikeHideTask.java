/*
 * Runnable posted by LikeClickListener 500 ms after a like; it hides the panel's plus-one view
 * again.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class LikeHideTask implements Runnable {
    final  LikeClickListener likeListener;

    LikeHideTask(LikeClickListener likeListener) {
        this.likeListener = likeListener;
    }

    public final void run() {
        this.likeListener.panel.plusOneView.setVisibility(View.GONE);
    }
}
