/*
 * Handles a clicked link. Fast repeat clicks are dropped. A non-empty URL opens either an in-app
 * WebDialog or the controller's outside link listener, depending on mToMyApp, and then the dialog
 * click is reported.
 */
package cn.com.zalrivik.venvy.mqtt;

import android.text.TextUtils;

import cn.com.zalrivik.venvy.dialog.FlipType;
import cn.com.zalrivik.venvy.dialog.WebDialog;
import cn.com.zalrivik.venvy.util.AnimationFactory;

final class LinkClickHandler implements LinkCallback {

    final VenvyBaseLayout controller;

    LinkClickHandler(VenvyBaseLayout controller) {
        this.controller = controller;
    }

    /**
     * dgShow -> dgclick -> click  show dialog交互逻辑
     */
    @Override
    public final void onLinkClicked(String url) {
        // A fast click returns before the click report as well.
        if (AnimationFactory.isFastClick()) {
            return;
        } else {
            // A null or empty URL opens nothing, but the click report below still runs.
            if (!(TextUtils.isEmpty(url)) && !(url.equals(""))) {

                if(controller.mToMyApp) {
                    WebDialog v = WebDialog.create(controller.getContext());
                    v.loadUrl(url);
                    v.useLongDuration().setFlip(FlipType.Flipv).show();
                    // Lets LinkDialogDismissListener send onLinkClose, so the outside listener
                    // also hears when the in-app page closes.
                    v.setOnDismissListener(new LinkDialogDismissListener(this));
                } else {
                    if (controller.mOutsideLinkClickClickListener != null) {
                        controller.mOutsideLinkClickClickListener.onLinkClick(url);
                    }
                }
            }

            /**
             * dgclick打点
             */
            controller.mConnectUtils.reportDialogClick(controller.mContext, controller.mVideoId, controller.mTagId, controller.mDgId);
        }
    }
}
