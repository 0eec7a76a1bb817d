package cn.com.zalrivik.venvy.view;

import android.view.View;

/**
 * Takes taps on the panel content so they do not reach the overlay behind it.
 */
final class ContentClickListener implements View.OnClickListener {
    final BaseOverlayLayout layout;

    ContentClickListener(BaseOverlayLayout layout) {
        this.layout = layout;
    }

    /**
     * Being registered is all this listener is for; the body stays empty.
     */
    @Override
    public final void onClick(View v) {
    }
}
