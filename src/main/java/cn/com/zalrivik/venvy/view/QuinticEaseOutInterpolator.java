/*
 * Ease-out curve f(x) = (x − 1)^5 + 1, with f(0) = 0, f(0.5) = 0.96875 and f(1) = 1. Motion is
 * fast at the start and slows sharply near the end.
 */
package cn.com.zalrivik.venvy.view;

import android.view.animation.Interpolator;

final class QuinticEaseOutInterpolator implements Interpolator {

    @Override
    public final float getInterpolation(final float input) {
        final float inp = input;
        final float out = (inp - 1) * (inp - 1) * (inp - 1) * (inp - 1) * (inp - 1)
                + 1;
        return out;
    }
}
