package cn.com.zalrivik.venvy.animation.core;

import android.animation.ObjectAnimator;

/**
 * Animates one float property of a view (scaleX, alpha, rotation...).
 */
public final class PropertyAnimator {
    final ObjectAnimator animator;

    private PropertyAnimator(ObjectAnimator animator) {
        this.animator = animator;
    }

    public static PropertyAnimator ofFloat(Object target, String propertyName, float[] values) {
        return new PropertyAnimator(ObjectAnimator.ofFloat(target, propertyName, values));
    }

    public final PropertyAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public final void start() {
        animator.start();
    }
}
