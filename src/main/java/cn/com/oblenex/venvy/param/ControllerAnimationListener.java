/*
 * Hides the controller's media-control view and buttons once an animation finishes, then restarts
 * the delayed system-UI hide. Start and repeat events are ignored.
 */
package cn.com.oblenex.venvy.param;

import android.view.View;
import android.view.animation.Animation;

final class ControllerAnimationListener implements Animation.AnimationListener{

    final VideoJjMediaContoller controller;

    ControllerAnimationListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }
	
	public void onAnimationEnd(Animation animation) {
		controller.mMediaController.setVisibility(View.GONE);
        controller.showButtons(false);
        // Removing any pending hide message first leaves only one queued, so the system UI hides
        // DEFAULT_TIME_OUT after this animation ends rather than after an earlier request.
        controller.mHandler.removeMessages(VideoJjMediaContoller.MSG_HIDE_SYSTEM_UI);
        controller.mHandler.sendEmptyMessageDelayed(VideoJjMediaContoller.MSG_HIDE_SYSTEM_UI, VideoJjMediaContoller.DEFAULT_TIME_OUT);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	@Override
	public void onAnimationStart(Animation animation) {
	}

}
