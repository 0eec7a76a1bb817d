/*
 * Runnable that copyCode posts one second after a copy to hide the confirmation overlay again.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

final class HideCopiedTask implements Runnable {

  final CouponAdView2 owner;

  HideCopiedTask(CouponAdView2 mCouponAdView2) {
    owner = mCouponAdView2;
  }

  public final void run() {
    owner.copiedOverlay.setVisibility(View.INVISIBLE);
  }
}
