package cn.com.zalrivik.venvy.anim.view;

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

    public final ViewAnimator rotation(float value) {
        animator.rotation(value);
        return this;
    }

    /**
     * The card fans out over 500 ms.
     */
    public final ViewAnimator prepare() {
        animator.setDuration(500);
        return this;
    }

    public final void start() {
        animator.start();
    }
}
