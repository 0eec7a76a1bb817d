/*
 * Resets the owner's like and type visuals: it hides the like count, restores the plain like icon
 * and sets the type icon to the baike image. It touches views, so it must run on the UI thread.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

import cn.com.zalrivik.venvy.util.ResourceUtils;

final class ReshowRunnable implements Runnable {
	final VideoOverlayView owner;

	ReshowRunnable(VideoOverlayView owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.likeCountView.setVisibility(View.INVISIBLE);
		owner.likeButton.setResourceId(ResourceUtils.getImageId(owner.context,
				"venvy_iva_sdk_icon_like"));
		owner.typeIcon.setImageResource(ResourceUtils.getImageId(owner.context,
				"venvy_iva_sdk_icon_baike"));
	}
}
