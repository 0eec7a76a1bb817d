/*
 * When the in-app web dialog opened by LinkClickHandler is dismissed, calls onLinkClose on the
 * controller's outside link listener, reaching the controller through the handler it holds;
 * nothing happens without a listener.
 */
package cn.com.zalrivik.venvy.mqtt;

import android.content.DialogInterface;

final class LinkDialogDismissListener implements DialogInterface.OnDismissListener {

    final LinkClickHandler linkHandler;

    LinkDialogDismissListener(LinkClickHandler linkHandler) {
        this.linkHandler = linkHandler;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (linkHandler.controller.mOutsideLinkClickClickListener != null) {
            linkHandler.controller.mOutsideLinkClickClickListener.onLinkClose();
        }
    }
}
