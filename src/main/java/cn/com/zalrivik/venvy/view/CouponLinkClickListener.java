/*
 * Click listener for the action image that hands its stored track URL to the owner's openListener.
 * It does nothing when the URL is empty or no listener is set.
 */
package cn.com.zalrivik.venvy.view;

import android.text.TextUtils;
import android.view.View;

final class CouponLinkClickListener implements View.OnClickListener {
    private final String url;
    final CouponAdView2 owner;

    CouponLinkClickListener(CouponAdView2 mCouponAdView2, String url) {
        owner = mCouponAdView2;
        this.url = url;
    }

    @Override
    public final void onClick(View v) {
        if (!TextUtils.isEmpty(url) && owner.openListener != null) {
            owner.openListener.onLinkClick(url);
        }
    }
}
