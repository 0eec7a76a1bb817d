/*
 * Clears the coupon panel's texts and hides its copied overlay, posted by CouponAdView.hideContent
 * on a 500 ms delay so the fields are blank before the next reuse.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class ClearTextTask
        implements Runnable
{
    final CouponAdView ad;

    ClearTextTask(CouponAdView couponAd){
        this.ad = couponAd;
    }

    @Override
    public final void run()
    {
        this.ad.copiedOverlay.setVisibility(View.INVISIBLE);
        ad.titleText.setText("");
        ad.promoText.setText("");
        ad.actionButton.setText("");
        ad.priceText.setText("");
        ad.shortDescText.setText("");
        ad.descText.setText("");
        ad.nameText.setText("");
        ad.codeText.setText("");
    }

}
