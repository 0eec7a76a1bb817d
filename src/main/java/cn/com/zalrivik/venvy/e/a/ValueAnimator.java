package cn.com.zalrivik.venvy.e.a;

/**
 * Runs a value from start to end; b(long) sets the duration, a(listener) adds an update listener.
 */
public final class ValueAnimator {
    private final android.animation.ValueAnimator animator;

    private ValueAnimator(android.animation.ValueAnimator animator) {
        this.animator = animator;
    }

    public static ValueAnimator ofInt(int[] values) {
        return new ValueAnimator(android.animation.ValueAnimator.ofInt(values));
    }

    public static ValueAnimator ofFloat(float[] values) {
        return new ValueAnimator(android.animation.ValueAnimator.ofFloat(values));
    }

    public final ValueAnimator b(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public final void a(final AnimatorUpdateListener listener) {
        animator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                listener.onAnimationUpdate(ValueAnimator.this);
            }
        });
    }

    public final Object getAnimatedValue() {
        return animator.getAnimatedValue();
    }

    public final float getAnimatedFraction() {
        return animator.getAnimatedFraction();
    }

    public final void start() {
        animator.start();
    }
}
