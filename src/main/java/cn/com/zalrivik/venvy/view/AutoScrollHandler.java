/*
 * Runs AutoScrollPager's timed steps. Each message 0 advances the pager with its scroller at
 * speedScale, switches the scroller to delayScale, and queues the next message after intervalMs
 * plus the scroller's duration.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class AutoScrollHandler extends Handler {
    /**
     * Held weakly so a queued message does not keep the pager alive; the loop stops once the pager
     * is collected.
     */
    private final WeakReference<AutoScrollPager> pagerRef;

    public AutoScrollHandler(AutoScrollPager pager) {
        this.pagerRef = new WeakReference(pager);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                AutoScrollPager pager = this.pagerRef.get();
                if (pager != null) {
                    pager.scroller.setScaleFactor(pager.speedScale);
                    pager.advance();
                    pager.scroller.setScaleFactor(pager.delayScale);
                    long delay = pager.intervalMs + pager.scroller.getDuration();
                    pager.scheduleNext(delay);
                }
            default:
                break;
        }
    }
}
