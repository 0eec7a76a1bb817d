/*
 * Handles the orientation button, ignoring clicks while the controller is locked. In portrait it
 * finishes the activity, but only while the player is playing; a paused portrait player ignores
 * the click. Otherwise it flips the requested orientation.
 */
package cn.com.oblenex.venvy.param;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.View;

import cn.com.oblenex.venvy.util.ScreenUtils;

final class OrientationButtonClickListener implements View.OnClickListener {

    final VideoJjMediaContoller controller;

    OrientationButtonClickListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
    	if (!controller.isLocked()) {
    		if (ScreenUtils.isScreenOriatationPortrait(controller.mContext)) {
        		if (controller.mPlayer.isPlaying()) {
        			controller.mContext.finish();
    			}
        	}else {
        		Activity mActivity = controller.mContext;
        		// getRequestedOrientation reports what was last requested, not how the screen is
        		// actually held. An activity that is landscape only through the sensor therefore
        		// gets landscape requested first, and portrait on the next click.
        		if (mActivity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
        			mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
        		} else {
        			mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        		}
        	}
		}
    }
}
