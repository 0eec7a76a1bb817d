/*
 * Ends a scroll on the pager by resetting its scroll state and then refreshing its pages.
 */
package cn.com.zalrivik.venvy.view;

final class ScrollEndRunnable implements Runnable {
	final VerticalViewPager pager;

	ScrollEndRunnable(VerticalViewPager pager) {
		this.pager = pager;
	}

	@Override
	public final void run() {
		pager.resetScrollState();
		pager.refreshPages();
	}
}
