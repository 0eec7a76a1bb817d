/*
 * Runs the timed reveal of a BubbleTipView2: startAnimation queues messages 1 to 6 with delays,
 * and each one makes part of the tip visible and starts its animation, using the host's
 * package-visible views, animators and side.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import android.animation.ObjectAnimator;
import cn.com.zalrivik.venvy.layout.Side;

final class BubbleHandler extends Handler {
	final BubbleTipView2 host;

	BubbleHandler(BubbleTipView2 bubbleView) {
		this.host = bubbleView;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		// Messages 1 and 2 start the two ripples in the anchor box; 3 and 4 start the two ripples
		// behind the icon.
		case 1:
			this.host.anim1.setVisibility(View.VISIBLE);
			this.host.animator1.start();
			break;
		case 2:
			this.host.anim2.setVisibility(View.VISIBLE);
			this.host.animator2.start();
			break;
		case 3:
			this.host.waveImageA.setVisibility(View.VISIBLE);
			this.host.wave1.start();
			break;
		case 4:
			this.host.waveImageB.setVisibility(View.VISIBLE);
			this.host.wave2.start();
			break;
		case 5:
			this.host.iconImage.setVisibility(View.VISIBLE);
			this.host.wordtext.setVisibility(View.VISIBLE);
			if (this.host.side == Side.LEFT) {
				// The text slides in over 1s from the side the bubble opens toward: from minus its
				// width on the left, from plus its width on the right, ending at 0.
				ObjectAnimator trans = ObjectAnimator.ofFloat(this.host.wordtext, "translationX",
						new float[] { -this.host.measureTextWidth(), 0});
				trans.setDuration(1000L);
				trans.start();
			} else {
				ObjectAnimator trans = ObjectAnimator.ofFloat(this.host.wordtext, "translationX",
						new float[] { this.host.measureTextWidth(), 0 });
				trans.setDuration(1000L);
				trans.start();
			}
			break;
		case 6:
			// Unlocks updateLayout() once the whole sequence has finished.
			this.host.isTiming = false;
		}

	}
}
