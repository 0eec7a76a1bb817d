package cn.com.zalrivik.venvy.animation.view;

import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Animates a view's own properties.
 */
public final class ViewAnimator {
    private final ViewPropertyAnimator animator;

    private ViewAnimator(View view) {
        this.animator = view.animate();
    }

    public static ViewAnimator animate(View view) {
        return new ViewAnimator(view);
    }

    public final ViewAnimator translationX(float value) {
        animator.translationX(value);
        return this;
    }

    public final void start() {
        animator.start();
    }
}
