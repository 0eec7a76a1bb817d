/*
 * Toggles the bubble when its icon is tapped: it closes the bubble if it is showing, otherwise it
 * restores the constructor's label text and shows it.
 */
package cn.com.zalrivik.venvy.mqtt;

import android.view.View;

final class BubbleClickListener implements View.OnClickListener {
    final TipBubbleView bubble;

    BubbleClickListener(TipBubbleView bubble) {
        this.bubble = bubble;
    }

    @Override
    public final void onClick(View v) {
        if (bubble.showing) {
            bubble.close();
        } else {
            bubble.setText("触动屏幕，发现精彩");
            bubble.show();
        }
    }
}
