/*
 * On dialog dismissal, notifies the controller's tag-dismiss listener if one is set, then reports
 * how long the dialog was shown.
 */
package cn.com.zalrivik.venvy.mqtt;

import android.content.DialogInterface;

final class DialogDismissReporter implements DialogInterface.OnDismissListener {

    final VenvyBaseLayout controller;

    DialogDismissReporter(VenvyBaseLayout controller) {
        this.controller = controller;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (controller.mTagDismissListener != null) {
            controller.mTagDismissListener.onTagDismiss();
        }
        final long mEndShowDgTime = System.currentTimeMillis();
        // Milliseconds since mStartShowDgTime, sent as a decimal string: a start of 1000 and an
        // end of 4500 report "3500".
        final long mDelayShowDgTime = mEndShowDgTime - controller.mStartShowDgTime;
        if (controller.mConnectUtils != null) {
            controller.mConnectUtils.reportDialogDuration(controller.mContext, controller.mVideoId, controller.mTagId, controller.mDgId, String.valueOf(mDelayShowDgTime));
        }
    }
}
