/*
 * Routes a click on the coupon action button to CouponAdView.copyCode.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class CopyClickListener
        implements View.OnClickListener
{
    final CouponAdView ad;

    CopyClickListener(CouponAdView couponAd)
    {
        this.ad = couponAd;
    }

    @Override
    public final void onClick(View view)
    {
        this.ad.copyCode();
    }
}
