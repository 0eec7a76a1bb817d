/*
 * Drives AdCardView's carousel. On any message with more than one page, it moves to the next page,
 * wrapping from the last to 0, and reposts message 0 after 3000 ms.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.os.Message;

final class CarouselHandler extends Handler {
    final AdCardView card;

    CarouselHandler(final AdCardView card) {
        super();
        this.card = card;
    }

    @Override
    public final void handleMessage(Message msg) {
        int size = this.card.views.size();
        if (size > 1) {
            // With three pages, page 2 goes to (2 + 1) % 3 = 0.
            int nextIndex = (this.card.pager.getCurrentItem() + 1) % size;
            this.card.pager.setCurrentItem(nextIndex, true);
            super.handleMessage(msg);
            this.card.autoScrollHandler.sendEmptyMessageDelayed(0, 3000L);
        }
    }
}
