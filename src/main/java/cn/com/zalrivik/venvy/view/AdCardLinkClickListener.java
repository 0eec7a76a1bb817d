/*
 * Forwards a tap on an ad card's link to its open listener, only when both a non-empty link URL
 * and a listener are present.
 */
package cn.com.zalrivik.venvy.view;

import android.text.TextUtils;
import android.view.View;

final class AdCardLinkClickListener implements View.OnClickListener {
    final AdCardView owner;

    AdCardLinkClickListener(AdCardView adCardView) {
        owner = adCardView;
    }

    @Override public final void onClick(View v) {
        if (!TextUtils.isEmpty(owner.linkUrl) && owner.openListener != null) {
            owner.openListener.onLinkClick(owner.linkUrl);
        }
    }
}
