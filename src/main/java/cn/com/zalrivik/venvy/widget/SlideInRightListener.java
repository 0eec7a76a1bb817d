/*
 * Animation listener that CardWidget.alignRight attaches to its scale-in set. When the set ends,
 * the card's message text slides over 500 ms from translationX translateDistance, where alignRight
 * hid it, back to 0.
 */
package cn.com.zalrivik.venvy.widget;

import android.view.animation.Animation;

import android.animation.ObjectAnimator;

/**
 * 伸出的动画监听
 */
final class SlideInRightListener implements Animation.AnimationListener {
    /**
     * 平移距离
     */
    private final int translateDistance;

    /**
     * The card whose package-private messageText is animated.
     */
    final CardWidget cardWidget;

    SlideInRightListener(CardWidget cardWidget,int translateDistance) {
        super();
        this.cardWidget = cardWidget;
        this.translateDistance = translateDistance;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        ObjectAnimator.ofFloat(cardWidget.messageText, "translationX", new float[]{translateDistance, 0})
                .setDuration(500).start();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // NONE
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // NONE
    }
}
