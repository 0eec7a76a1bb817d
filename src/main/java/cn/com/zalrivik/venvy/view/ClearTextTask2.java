/*
 * Runnable that CouponAdView2.hideContent posts 500 ms after hiding, blanking the title, code,
 * button and description texts and hiding the copied overlay.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class ClearTextTask2 implements Runnable {
  final CouponAdView2 owner;

  ClearTextTask2(CouponAdView2 mCouponAdView2) {
    owner = mCouponAdView2;
  }

  public final void run() {
    owner.titleText.setText("");
    owner.copyText.setText("");
    owner.claimButton.setText("");
    owner.descText.setText("");
    owner.descText.setText("");
    owner.copiedOverlay.setVisibility(View.INVISIBLE);
  }
}
