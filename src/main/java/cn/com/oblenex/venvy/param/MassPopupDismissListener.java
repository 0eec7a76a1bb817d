/*
 * When the popup this listener is attached to closes, clears the controller's popup-showing flag
 * and hides the controls, whether the popup closed by selection or by outside touch.
 */
package cn.com.oblenex.venvy.param;

import android.widget.PopupWindow;

final class MassPopupDismissListener implements PopupWindow.OnDismissListener {

    final VideoJjMediaContoller controller;

    MassPopupDismissListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    public final void onDismiss() {
        controller.mPopwindowIsShow=false;
        controller.hide();
    }
}
