package cn.com.oblenex.venvy.param;

import android.widget.PopupWindow;

/**
 * When the popup this listener is attached to closes, clears the controller's popup-showing flag
 * and hides the controls, whatever caused the dismissal.
 */
final class MorePopupDismissListener implements PopupWindow.OnDismissListener {

    final VideoJjMediaContoller controller;

    MorePopupDismissListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    public final void onDismiss() {
        controller.mPopwindowIsShow=false;
        controller.hide();
    }
}
