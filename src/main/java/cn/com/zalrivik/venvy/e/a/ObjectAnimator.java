package cn.com.zalrivik.venvy.e.a;

/**
 * Animates one float property of a view; a(long) sets the duration.
 */
public final class ObjectAnimator {
    final android.animation.ObjectAnimator animator;

    private ObjectAnimator(android.animation.ObjectAnimator animator) {
        this.animator = animator;
    }

    public static ObjectAnimator ofFloat(Object target, String propertyName, float[] values) {
        return new ObjectAnimator(android.animation.ObjectAnimator.ofFloat(target, propertyName, values));
    }

    public final ObjectAnimator a(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public final void start() {
        animator.start();
    }
}
