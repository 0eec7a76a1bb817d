/*
 * Handles a like tap for the first item: it notifies the close listener, bumps likeCounts[0],
 * plays the plus-one feedback, saves the liked flag and schedules LikeHideTask.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.SpUtils;

final class LikeClickListener implements View.OnClickListener {
    final VideoOverlayView panel;

            LikeClickListener(VideoOverlayView panel) {
                this.panel = panel;
            }

    public final void onClick(View view) {
        if (this.panel.closeListener != null && !TextUtils.isEmpty(this.panel.firstTagName)) {
            this.panel.closeListener.onCloseRequested(this.panel.firstTagName);
        }
        // Disabling the button first keeps a second tap from counting twice; PageChangeListener
        // re-enables it only for pages not yet liked.
        this.panel.likeButton.setEnabled(false);
        this.panel.plusOneView.setVisibility(View.VISIBLE);
        this.panel.likeCountView.setText(++this.panel.likeCounts[0] + "");
        this.panel.likeCountView.setVisibility(View.VISIBLE);
        this.panel.playPlusOneAnimation();
        // The key is mTagId followed by 0, the same key PageChangeListener checks for position 0.
        SpUtils.saveBoolean(this.panel.mContext, this.panel.userId, this.panel.mTagId + "" + 0, Boolean.valueOf(true));
        this.panel.likeButton.tintResource(ResourceUtils.getImageId(this.panel.context, "venvy_iva_sdk_icon_like"), ThemeColor.getThemeColor());
        // The Handler binds to the current thread's looper, so the hide runs on the UI thread 500
        // ms later.
        new Handler().postDelayed(new LikeHideTask(this), 500);
    }
}
