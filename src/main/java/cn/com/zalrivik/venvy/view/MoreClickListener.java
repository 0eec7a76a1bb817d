/*
 * Passes the owner's first resource URL to its open listener. A null or empty URL, or a missing
 * listener, makes the click do nothing.
 */
package cn.com.zalrivik.venvy.view;

import android.text.TextUtils;
import android.view.View;

final class MoreClickListener implements View.OnClickListener {
	final VideoOverlayView owner;

	MoreClickListener(VideoOverlayView owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		if (TextUtils.isEmpty(owner.firstResourceUrl)) {
			return;
		}
		if (owner.openListener != null) {
			owner.openListener.onLinkClick(owner.firstResourceUrl);
		}
	}
}
