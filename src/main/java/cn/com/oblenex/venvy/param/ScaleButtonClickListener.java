/*
 * On click, drops the scale popup below the button, shifted 40dp left. The popup-showing flag is
 * set only when the popup exists and the controller is unlocked; ScaleItemClickListener clears it
 * again when a choice is made.
 */
package cn.com.oblenex.venvy.param;

import android.view.View;

import cn.com.oblenex.venvy.util.ScreenSizeUtils;

final class ScaleButtonClickListener implements View.OnClickListener {

    final VideoJjMediaContoller controller;

    ScaleButtonClickListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    public final void onClick(View v) {
        if(controller.mScalePopupWindow != null ) {
        	if (!controller.isLocked()) {
        		controller.mPopwindowIsShow=true;
			}
        }
        controller.mScalePopupWindow.showAsDropDown(v, -ScreenSizeUtils.dip2px(controller.mContext,40.0F), 0);
    }
}
