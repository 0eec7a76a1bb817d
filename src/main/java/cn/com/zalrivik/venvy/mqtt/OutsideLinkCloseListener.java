/*
 * Calls onLinkClose on the controller's outside link listener whenever the dialog it is attached
 * to is dismissed, and does nothing when no listener is set.
 */
package cn.com.zalrivik.venvy.mqtt;

import android.content.DialogInterface;

final class OutsideLinkCloseListener implements DialogInterface.OnDismissListener {

    final VenvyBaseLayout controller;

    OutsideLinkCloseListener(VenvyBaseLayout controller) {
        this.controller = controller;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (controller.mOutsideLinkClickClickListener != null) {
            controller.mOutsideLinkClickClickListener.onLinkClose();
        }
    }
}
