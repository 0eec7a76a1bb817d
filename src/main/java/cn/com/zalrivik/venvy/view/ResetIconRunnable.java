/*
 * Puts the card's round icon back to its bundled default image. hideContent posts this 500 ms
 * after hiding.
 */
package cn.com.zalrivik.venvy.view;

import cn.com.zalrivik.venvy.util.ResourceUtils;

final class ResetIconRunnable implements Runnable {
    final AdCardView card;

    ResetIconRunnable(AdCardView card) {
        this.card = card;
    }

    @Override
    public final void run() {
        this.card.iconImage.setImageResource(ResourceUtils.getImageId(this.card.context, "venvy_iva_sdk_icon_baike"));
    }
}
