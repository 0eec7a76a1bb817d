/*
 * Runs on a timer thread and, while owner.animating is true, steps owner.index through 1, 2, 1, 2
 * and posts each value to owner.handler.
 */
package cn.com.zalrivik.venvy.widget;

import android.os.Message;

import java.util.TimerTask;

final class AnimationCycleTask extends TimerTask {
	final IvaTagView owner;

	AnimationCycleTask(IvaTagView owner) {
		this.owner = owner;
	}
	public final void run() {
		if (owner.animating) {
			// index 在 1 和 2 之间轮换, 使图标左右交替摆动
			if (owner.index == 2) {
				owner.index = 0;
			}
			owner.index++;
			Message message = new Message();
			message.what = owner.index;
			owner.handler.sendMessage(message);
		}
	}
}
