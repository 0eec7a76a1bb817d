/*
 * Forwards the banner's link URL to the panel's openListener when clicked.
 */
package cn.com.zalrivik.venvy.view;

import android.text.TextUtils;
import android.view.View;

final class LinkClickListener
        implements View.OnClickListener
{
    final CouponAdView ad;
    private final String link;

    LinkClickListener(CouponAdView couponAd, String link)
    {
        this.ad = couponAd;
        this.link = link;
    }

    @Override
    public final void onClick(View view)
    {
        // The click does nothing when the URL is empty or no listener has been set on the panel.
        if(!TextUtils.isEmpty(this.link) && ad.openListener!= null)
            ad.openListener.onLinkClick(this.link);
    }
}
