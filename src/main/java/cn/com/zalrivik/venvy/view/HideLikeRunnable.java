/*
 * Posted by the like listener with a 500 ms delay, it hides the ad card's +1 marker again.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class HideLikeRunnable implements Runnable {
    final AdCardLikeClickListener host;

    HideLikeRunnable(AdCardLikeClickListener likeClickListener) {
        host = likeClickListener;
    }

    @Override public final void run() {
        host.owner.plusOneView.setVisibility(View.GONE);
    }
}
