/*
 * Runnable posted 500 ms after a page-specific like; it hides the shared plus-one view, reached
 * through the click listener's page listener.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class IndexLikeHideTask implements Runnable {
    final IndexLikeClickListener parent;

            IndexLikeHideTask(IndexLikeClickListener parent) {
                this.parent = parent;
                }

    public final void run() {
        this.parent.parent.panel.plusOneView.setVisibility(View.GONE);
    }
}
