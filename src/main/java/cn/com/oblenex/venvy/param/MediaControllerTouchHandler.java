/*
 * Implements the controller's touch callbacks by acting on the VideoJjMediaContoller it wraps.
 * onGestureBegin snapshots window brightness, music volume and playback position into controller
 * fields. The slide callbacks apply their fractions relative to that snapshot, so it must be taken
 * before any slide is handled. Taps toggle playback or control visibility.
 */
package cn.com.oblenex.venvy.param;

import android.media.AudioManager;
import android.view.View;

final class MediaControllerTouchHandler implements MediaContollerTouchListener {

    final VideoJjMediaContoller controller;

    MediaControllerTouchHandler(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    public void onDoubleTap() {
    	if (controller.mPlayer.isPlaying()) {
    		controller.show(VideoJjMediaContoller.SHOW_TIME_CONTINUE);
    		controller.mPlayer.pause();
		}else {
			controller.mPlayer.start();
		}
    }

    public void onGestureBegin() {
        controller.mBrightness = controller.mContext.getWindow().getAttributes().screenBrightness;
        controller.mVolume = controller.mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A window brightness at or below zero, including -1 for no override, is replaced with 0.5
        // so sliding starts from mid brightness. The next check then raises any small positive
        // value to at least 0.01.
        if (controller.mBrightness <= 0.00f){
        	controller.mBrightness = 0.50f;
        }
        if (controller.mBrightness < 0.01f){
        	controller.mBrightness = 0.01f;
        }
        if (controller.mVolume < 0){
            controller.mVolume = 0;
        }
        controller.mPlanPos = controller.mPlayer.getCurrentPosition();
    }

    public void onGestureEnd() {
    	if (controller.mPlanVolLum.getVisibility() == View.VISIBLE) {
    		if (controller.mPlanPos != 0) {
    			controller.setPlanProgress(controller.mPlanPos);
    		}
		}
        controller.mOperationVolLum.setVisibility(View.GONE);
        controller.mPlanVolLum.setVisibility(View.GONE);
    }

    public void onLeftSpeedSlide(float unit) {
    	controller.setBackwardPlan();
    }

    public void onLeftSlide(float percent) {
    	// The slide fraction is added to the snapshot brightness, not to the current one, so the
    	// change tracks total finger travel since the gesture began.
    	controller.setBrightness(controller.mBrightness + percent);
    	controller.setBrightnessScale(controller.mContext.getWindow().getAttributes().screenBrightness);
    }

    public void onLongPress() {
        controller.doPauseResume();
    }

    public void onRightSlide(float percent) {
    	// The target volume is the slide fraction of the maximum volume added to the snapshot.
    	// With mMaxVolume 15, mVolume 5 and percent 0.2, the target is 5 + 3 = 8. The int cast
    	// truncates toward zero.
    	int videoSound = (int) (controller.mMaxVolume * percent);
         videoSound = controller.mVolume + videoSound;
    	controller.setVolume(videoSound);
    }

    public void onRightSpeedSlide(float unit) {
    	controller.setForwardPlan();
    }

    public void onSingleTap() {
        // mShowing decides the direction: a tap hides visible controls and shows hidden ones.
        if (controller.mShowing) {
        	controller.hide();
        } else {
        	controller.show();
        }  
    }

    public void onScale(float factor, int type) {
    }
}
