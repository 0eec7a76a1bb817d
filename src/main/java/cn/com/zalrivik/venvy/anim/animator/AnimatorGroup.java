package cn.com.zalrivik.venvy.anim.animator;

import android.animation.AnimatorSet;

/**
 * Plays property animators together.
 */
public final class AnimatorGroup {
    private final AnimatorSet set = new AnimatorSet();

    public final void play(PropertyAnimator animator) {
        set.play(animator.animator);
    }

    public final void start() {
        set.start();
    }
}
