package cn.com.zalrivik.venvy.e.a;

/**
 * Plays animators together: play(a).f(b) starts b with a.
 */
public final class AnimatorSet {
    private final android.animation.AnimatorSet set = new android.animation.AnimatorSet();

    public final Builder play(ObjectAnimator animator) {
        return new Builder(set.play(animator.animator));
    }

    public final void start() {
        set.start();
    }

    public static final class Builder {
        private final android.animation.AnimatorSet.Builder builder;

        Builder(android.animation.AnimatorSet.Builder builder) {
            this.builder = builder;
        }

        public final Builder f(ObjectAnimator animator) {
            builder.with(animator.animator);
            return this;
        }
    }
}
