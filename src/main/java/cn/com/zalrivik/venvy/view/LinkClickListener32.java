package cn.com.zalrivik.venvy.view;

import android.text.TextUtils;
import android.view.View;

/**
 * Same click handling as the other link listeners: forwards the card's current link URL.
 */
final class LinkClickListener32 implements View.OnClickListener {
    final AdCardView owner;

    LinkClickListener32(AdCardView adCardView) {
        owner = adCardView;
    }

    @Override public final void onClick(View v) {
        // Reads linkUrl at click time; an empty link or no listener makes the click do nothing.
        if (!TextUtils.isEmpty(owner.linkUrl) && owner.openListener != null) {
            owner.openListener.onLinkClick(owner.linkUrl);
        }
    }
}
