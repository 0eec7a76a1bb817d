/*
 * Advances the owner's pager one page on each message, wrapping at the end: with 3 pages, page 2
 * goes to page 0. It then reschedules itself after 3000 ms. With one page or none, it stops
 * rescheduling.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.os.Message;

final class CardHandler extends Handler {
	final VideoOverlayView owner;

	CardHandler(VideoOverlayView owner) {
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		int size = owner.imageViews.size();
		if (size <= 1) {
			return;
		}
		int curItem = (owner.viewPager.getCurrentItem() + 1) % size;
		owner.viewPager.setCurrentItem(curItem, true);
		super.handleMessage(message);
		owner.handler.sendEmptyMessageDelayed(0, 3000L);
	}
}
