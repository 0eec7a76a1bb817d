/*
 * On click, passes the controller's context to the static setScreenlandscape helper; while the
 * controller reports itself locked, clicks are ignored.
 */
package cn.com.oblenex.venvy.param;

import android.view.View;

final class LandscapeButtonClickListener implements View.OnClickListener {

    final VideoJjMediaContoller controller;

    LandscapeButtonClickListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
    	if (!controller.isLocked()) {
    		VideoJjMediaContoller.setScreenlandscape(controller.mContext);
		}
    }

}
