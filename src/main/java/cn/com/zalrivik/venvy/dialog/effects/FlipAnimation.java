/*
 * Each start call builds a fresh AnimatorSet with the duration current at that call, so
 * setDuration affects only later starts.
 */
package cn.com.zalrivik.venvy.dialog.effects;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Flips a view in around its horizontal axis while it fades in.
 */
public final class FlipAnimation {
    private long duration = 700;

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final void start(View view) {
        AnimatorSet set = new AnimatorSet();
        // The view starts edge-on at -90 degrees and a quarter opaque, and ends flat and fully
        // opaque.
        set.playTogether(ObjectAnimator.ofFloat(view, "rotationX", -90f, 0f),
                ObjectAnimator.ofFloat(view, "alpha", 0.25f, 1f));
        set.setDuration(duration);
        set.start();
    }
}
