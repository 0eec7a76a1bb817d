/*
 * Jumps the owner's pager to page 0 and removes pending message 0, which stops CardHandler's timed
 * auto-advance.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class FirstAvatarClickListener implements View.OnClickListener {
	final VideoOverlayView owner;

	FirstAvatarClickListener(VideoOverlayView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.viewPager.setCurrentItem(0);
		owner.handler.removeMessages(0);
	}
}
