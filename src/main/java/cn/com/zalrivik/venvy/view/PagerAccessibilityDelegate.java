/*
 * Reports the pager to accessibility services under the VerticalViewPager class name. It offers
 * scroll actions only where a page exists to move to, and performs them by moving currentItem by
 * one. Every check requires a non-null adapter. For example, with 3 pages, page 0 allows only
 * forward, page 1 allows both, and page 2 allows only backward.
 */
package cn.com.zalrivik.venvy.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.AccessibilityDelegateCompat;
import android.support.v4.view.accessibility.AccessibilityNodeInfoCompat;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

final class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {
	final VerticalViewPager pager;

	PagerAccessibilityDelegate(VerticalViewPager pager) {
		this.pager = pager;
	}

	@Override
	public final void onInitializeAccessibilityEvent(View host,
			AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(host, event);
		event.setClassName(VerticalViewPager.class.getName());
	}

	@SuppressLint("InlinedApi")
	@Override
	public final void onInitializeAccessibilityNodeInfo(View host,
			AccessibilityNodeInfoCompat info) {
		super.onInitializeAccessibilityNodeInfo(host, info);
		info.setClassName(VerticalViewPager.class.getName());
		// The pager counts as scrollable only when its adapter has more than one page.
		info.setScrollable(pager.adapter != null && pager.adapter.getCount() > 1);
		// Forward needs a valid index below the last page; backward needs an index above 0 that is
		// still within the count.
		if (pager.adapter != null && pager.currentItem >= 0
				&& pager.currentItem < pager.adapter.getCount() - 1)
			info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
		if (pager.adapter != null && pager.currentItem > 0 && pager.currentItem < pager.adapter.getCount())
			info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
	}

	@SuppressLint("InlinedApi")
	@Override
	public final boolean performAccessibilityAction(View host, int action,
			Bundle args) {
		// Actions the base delegate handles come first. Any other action, or a scroll without room
		// to move, returns false.
		if (super.performAccessibilityAction(host, action, args))
			return true;
		switch (action) {
		case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
			if (pager.adapter != null && pager.currentItem >= 0
					&& pager.currentItem < pager.adapter.getCount() - 1) {
				pager.setCurrentItem(pager.currentItem + 1);
				return true;
			}
			return false;
		case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
			if (pager.adapter != null && pager.currentItem > 0
					&& pager.currentItem < pager.adapter.getCount()) {
				pager.setCurrentItem(pager.currentItem - 1);
				return true;
			}
			return false;
		}
		return false;
	}
}
