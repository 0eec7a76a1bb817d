package cn.com.oblenex.venvy.param;

import android.view.View;

/**
 * Toggles playback via doPauseResume unless the controller is locked. Before toggling, controls
 * stay up for DEFAULT_LONG_TIME_SHOW while playing, or for the default time otherwise. After
 * completion it instead slides both layouts out and clears mShowing and mCompletiond, so the next
 * click takes the normal path.
 */
final class PlayPauseClickListener implements View.OnClickListener{

    final VideoJjMediaContoller controller;

    PlayPauseClickListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }
	
	public void onClick(View v) {
		if (!controller.isLocked()) {
			if (!controller.mCompletiond) {
					if (controller.mPlayer.isPlaying()) {
						controller.show(VideoJjMediaContoller.DEFAULT_LONG_TIME_SHOW);
					}else {
						controller.show();
					}
			}else {
				controller.mControlsLayout.startAnimation(controller.mAnimSlideOutTop);
				controller.mSystemInfoLayout.startAnimation(controller.mAnimSlideOutBottom);
				controller.mShowing=false;
				controller.mCompletiond=false;
			}
			controller.doPauseResume();
		}
	}

}
