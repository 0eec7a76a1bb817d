/*
 * Reacts to a tap on an ad card's like button: it may first pass the click URL to the close
 * listener, then disables the button, shows a +1 marker with the raised count, plays the
 * animation, saves the like and tints the icon.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.SpUtils;

final class AdCardLikeClickListener implements View.OnClickListener {
    final AdCardView owner;

    AdCardLikeClickListener(AdCardView adCardView) {
        owner = adCardView;
    }

    @Override public final void onClick(View v) {
        if (owner.closeListener != null && !TextUtils.isEmpty(owner.clickUrl)) {
            owner.closeListener.onCloseRequested(owner.clickUrl);
        }
        owner.likeButton.setEnabled(false);
        owner.plusOneView.setVisibility(View.VISIBLE);
        // Shows likeCount plus one without changing likeCount itself, so a count of 7 displays 8.
        owner.likeCountView.setText((owner.likeCount + 1) + "");
        owner.likeCountView.setVisibility(View.VISIBLE);
        owner.playLikeAnimation();
        SpUtils.saveBoolean(owner.mContext, owner.dataKey, owner.mTagId, true);
        owner.likeButton.tintResource(ResourceUtils.getImageId(owner.context, "venvy_iva_sdk_icon_like"), ThemeColor.getThemeColor());
        // After 500 ms HideLikeRunnable hides the +1 marker.
        new Handler().postDelayed(new HideLikeRunnable(this), 500);
    }
}
