/*
 * Hides the copied overlay; copyCode posts it 1000 ms after showing the overlay.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class HideCopiedToastTask
        implements Runnable
{
    final CouponAdView ad;

    HideCopiedToastTask(CouponAdView couponAd)
    {
        this.ad = couponAd;
    }

    @Override
    public final void run()
    {
        this.ad.copiedOverlay.setVisibility(View.INVISIBLE);
    }
}
