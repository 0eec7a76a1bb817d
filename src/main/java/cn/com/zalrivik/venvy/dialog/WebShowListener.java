/*
 * Starts WebDialog's entry animation on the dialog's root layout each time the dialog is shown.
 */
package cn.com.zalrivik.venvy.dialog;

import android.content.DialogInterface;

import cn.com.zalrivik.venvy.dialog.effects.FlipAnimation;

final class WebShowListener implements DialogInterface.OnShowListener {
    final WebDialog webDialog;

    WebShowListener(WebDialog dialog) {
        this.webDialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // Flipv is used when no flip type was set. The duration changes only when one was set, for
        // example by useLongDuration, and Math.abs keeps it non-negative.
        if (webDialog.flip == null) {
            webDialog.flip = FlipType.Flipv;
        }
        FlipAnimation animation = webDialog.flip.createAnimation();
        if (webDialog.mDuration != -1) {
            animation.setDuration(Math.abs(webDialog.mDuration));
        }
        animation.start(webDialog.rootLayout);
    }
}
