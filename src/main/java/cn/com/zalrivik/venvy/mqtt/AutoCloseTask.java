/*
 * Closes the bubble when its delayed auto-close fires, but only if it is still showing.
 */
package cn.com.zalrivik.venvy.mqtt;

final class AutoCloseTask implements Runnable {
    final TipBubbleView bubble;

    AutoCloseTask(TipBubbleView bubble) {
        this.bubble = bubble;
    }

    @Override
    public final void run() {
        if (bubble.showing) {
            bubble.close();
        }
    }
}
