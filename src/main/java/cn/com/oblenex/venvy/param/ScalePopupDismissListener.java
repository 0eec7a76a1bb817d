package cn.com.oblenex.venvy.param;

import android.widget.PopupWindow;

/**
 * When the popup this listener is attached to closes, clears the controller's popup-showing flag
 * and hides the controls, however the dismissal happened.
 */
final class ScalePopupDismissListener implements PopupWindow.OnDismissListener {

    final VideoJjMediaContoller controller;

    ScalePopupDismissListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    public final void onDismiss() {
    	controller.mPopwindowIsShow=false;
        controller.hide();
    }
}
