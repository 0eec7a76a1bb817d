/*
 * When the controller is unlocked, a click marks a popup as showing and drops the quality popup
 * below the button, shifted 40dp left. QualityItemClickListener clears that flag again once a
 * quality is chosen.
 */
package cn.com.oblenex.venvy.param;

import android.view.View;

import cn.com.oblenex.venvy.util.ScreenSizeUtils;

final class MassButtonClickListener implements View.OnClickListener {

    final VideoJjMediaContoller controller;

    MassButtonClickListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    public final void onClick(View v) {
    	if (!controller.isLocked()) {
    		controller.mPopwindowIsShow=true;
    		controller.mMassPopupWindow.showAsDropDown(v, -ScreenSizeUtils.dip2px(controller.mContext,40.0F), 0);
		}
    }

}
