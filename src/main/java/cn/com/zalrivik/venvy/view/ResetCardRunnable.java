/*
 * Restores a card to its uncollected look after hideContent: a disabled, outline-only action
 * button, translucent dark covers on all three stamp overlays, and the loading image as the cover.
 */
package cn.com.zalrivik.venvy.view;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import cn.com.zalrivik.venvy.util.ResourceUtils;

final class ResetCardRunnable implements Runnable {
    final CardView owner;

    ResetCardRunnable(CardView cardView) {
        owner = cardView;
    }

    @Override public final void run() {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(0x00000000);
        shape.setCornerRadius(5);
        shape.setStroke(2, 0xFFFFFFFF);
        // This is the same background the constructor builds, so a reopened card shows no unlocked
        // state until addItem finds all three marks again.
        owner.actionButton.setBackgroundDrawable(shape);
        owner.actionButton.setEnabled(false);
        owner.thumbCard1.setBackgroundColor(Color.parseColor("#53000000"));
        owner.thumbCard2.setBackgroundColor(Color.parseColor("#53000000"));
        owner.thumbCard3.setBackgroundColor(Color.parseColor("#53000000"));
        owner.coverImage.setImageResource(ResourceUtils.getImageId(owner.context, "venvy_iva_sdk_loading"));
    }
}
