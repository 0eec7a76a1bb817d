/*
 * Turns each posted index into a one-second swing of the owner's loading icon: message 1 rotates
 * it from -45° to 45°, and message 2 rotates it back. Any other value only reaches the base
 * handler.
 */
package cn.com.zalrivik.venvy.widget;

import android.os.Handler;
import android.os.Message;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

final class AnimationHandler extends Handler {
	final IvaTagView owner;

	AnimationHandler(IvaTagView owner) {
		this.owner = owner;
	}
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			owner.loadingIcon.clearAnimation();
			// The rotation pivots on the icon's centre (0.5 of its own size). Fill-after holds the
			// end angle for the remaining 500 ms of the 1500 ms timer period, and the next swing
			// starts from that angle.
			RotateAnimation animation = new RotateAnimation(-45, 45,Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animation.setDuration(1000);
			animation.setFillAfter(true);
			animation.setFillEnabled(true);
			owner.loadingIcon.setAnimation(animation);
			break;
		case 2:
			owner.loadingIcon.clearAnimation();
			RotateAnimation animation1 = new RotateAnimation(45, -45,Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
			animation1.setDuration(1000);
			animation1.setFillAfter(true);
			animation1.setFillEnabled(true);
			owner.loadingIcon.setAnimation(animation1);
			break;
		}
		super.handleMessage(msg);
	}
}
