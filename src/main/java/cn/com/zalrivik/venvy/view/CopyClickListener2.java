/*
 * Click listener that CouponAdView2.onProgressChanged attaches to the claim button, passing each
 * click on to copyCode.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class CopyClickListener2 implements View.OnClickListener {

    final CouponAdView2 owner;

    CopyClickListener2(CouponAdView2 mCouponAdView2) {
        owner = mCouponAdView2;
    }

    @Override
    public final void onClick(View v) {
        owner.copyCode();
    }
}
