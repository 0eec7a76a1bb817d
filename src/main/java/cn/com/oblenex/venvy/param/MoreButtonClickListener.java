/*
 * When the controller is unlocked, a click sets the popup-showing flag and drops mMorePopupWindow
 * directly below the button with no offset. MoreMenuItemClickListener clears the flag on a choice.
 */
package cn.com.oblenex.venvy.param;

import android.view.View;

final class MoreButtonClickListener implements View.OnClickListener {

    final VideoJjMediaContoller controller;

    MoreButtonClickListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    public final void onClick(View v) {
    	if (!controller.isLocked()) {
    		controller.mPopwindowIsShow=true;
    		controller.mMorePopupWindow.showAsDropDown(v);
		}
    }
}
