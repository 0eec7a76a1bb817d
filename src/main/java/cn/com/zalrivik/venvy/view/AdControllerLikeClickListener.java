package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.SpUtils;

/**
 * Handles a like tap: reports it, shows the +1 hint and count, and stores the liked state.
 */
final class AdControllerLikeClickListener implements View.OnClickListener {
    final AdController host;

    AdControllerLikeClickListener(AdController host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // The close listener is told only when an action id exists; the like is still shown and
        // saved regardless.
        if(this.host.closeListener != null && !TextUtils.isEmpty(host.actionId)) {
            // The action id is what the listener receives as the code.
            host.closeListener.onCloseRequested(this.host.actionId);
        }
        // Disabling stops a second tap from counting again.
        host.likeButton.setEnabled(false);
        // The "+1" hint stays visible until HideLikeHintRunnable runs 500 ms later.
        host.plusOneView.setVisibility(View.VISIBLE);
        // Shows the count including this like, e.g. 41 stored becomes "42".
        host.likeCountView.setText("" + (this.host.likeCount + 1));
        host.likeCountView.setVisibility(View.VISIBLE);
        this.host.startPlusOneAnimation();
        // Persisted under pageId and tag id so a later load shows the item as already liked.
        SpUtils.saveBoolean(this.host.mContext, this.host.pageId, this.host.mTagId, true);
        // The like icon is tinted with the theme colour to mark the item as liked.
        host.likeButton.tintResource(ResourceUtils.getImageId(this.host.context, "venvy_iva_sdk_icon_like"), ThemeColor.getThemeColor());
        (new Handler()).postDelayed((new HideLikeHintRunnable(this)), 500L);
    }
}
