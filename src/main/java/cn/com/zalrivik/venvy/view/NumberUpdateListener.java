/*
 * Shows each frame of an integer count as plain digits in CountTextView and, on the last frame,
 * resets running to 0 so that start can run another count.
 */
package cn.com.zalrivik.venvy.view;

import android.animation.ValueAnimator;

final class NumberUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CountTextView view;

    NumberUpdateListener(CountTextView countView) {
        this.view = countView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        String text = animator.getAnimatedValue().toString();

        this.view.setText(text);
        if((double)animator.getAnimatedFraction() >= 1.0D){
            this.view.running = 0;
            if(this.view.endListener != null){
                CountEndCallback callback = this.view.endListener;
            }
        }

    }
}
