package cn.com.zalrivik.venvy.view;

import android.view.View;

/**
 * Hides the panel overlay once the slide-out has ended.
 */
final class HideRunnable implements Runnable {
    final BaseOverlayLayout layout;

    HideRunnable(BaseOverlayLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        // INVISIBLE keeps the overlay's layout space, unlike GONE.
        layout.overlayLayout.setVisibility(View.INVISIBLE);
        // isShowing is cleared only after the overlay is hidden.
        layout.isShowing = false;
    }
}
