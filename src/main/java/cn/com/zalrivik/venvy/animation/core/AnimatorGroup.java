package cn.com.zalrivik.venvy.animation.core;

import android.animation.AnimatorSet;

/**
 * Plays property animators together or one after the other.
 */
public final class AnimatorGroup {
    private final AnimatorSet set = new AnimatorSet();

    public final Builder play(PropertyAnimator animator) {
        return new Builder(set.play(animator.animator));
    }

    public final void start() {
        set.start();
    }

    public static final class Builder {
        private final AnimatorSet.Builder builder;

        Builder(AnimatorSet.Builder builder) {
            this.builder = builder;
        }

        public final Builder with(PropertyAnimator animator) {
            builder.with(animator.animator);
            return this;
        }

        public final Builder after(PropertyAnimator animator) {
            builder.after(animator.animator);
            return this;
        }

        public final Builder before(PropertyAnimator animator) {
            builder.before(animator.animator);
            return this;
        }
    }
}
