/*
 * On onTagTriggered, notifies the controller's tag-dismiss listener if one is set, then reports
 * the time since mStartShowDgTime in milliseconds as a string, with the video, tag and dialog ids,
 * when mConnectUtils exists.
 */
package cn.com.zalrivik.venvy.mqtt;

final class TagDismissCallback implements ShowCallback {

    final VenvyBaseLayout controller;

    TagDismissCallback(VenvyBaseLayout controller) {
        this.controller = controller;
    }

    @Override
    public final void onTagTriggered() {
        if (controller.mTagDismissListener != null) {
            controller.mTagDismissListener.onTagDismiss();
        }
        final long mEndShowDgTime = System.currentTimeMillis();
        final long mDelayShowDgTime = mEndShowDgTime - controller.mStartShowDgTime;
        if (controller.mConnectUtils != null) {
            controller.mConnectUtils.reportDialogDuration(controller.mContext, controller.mVideoId, controller.mTagId, controller.mDgId, String.valueOf(mDelayShowDgTime));
        }
    }

}
