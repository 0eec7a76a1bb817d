package cn.com.zalrivik.venvy.view;

import android.view.View;

/**
 * A tap outside the panel content closes the panel.
 */
final class OverlayClickListener implements View.OnClickListener {
    final BaseOverlayLayout layout;

    OverlayClickListener(BaseOverlayLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        // Taps on the content are taken by ContentClickListener, so this handles the area around
        // it.
        layout.hideContent();
    }
}
