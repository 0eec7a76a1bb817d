/*
 * Hides the +1 label of the host behind the given like listener; the listener posts this 500 ms
 * after a like.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class HideLikeHintRunnable implements Runnable {
    final AdControllerLikeClickListener owner;

    HideLikeHintRunnable(AdControllerLikeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.host.plusOneView.setVisibility(View.GONE);
    }
}
