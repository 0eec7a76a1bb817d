/*
 * Writes each frame of CountTextView's float count with two decimals and a percent sign, and
 * resets running to 0 on the last frame so start accepts a new count.
 */
package cn.com.zalrivik.venvy.view;

import android.animation.ValueAnimator;

final class PercentUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CountTextView view;

    PercentUpdateListener(CountTextView countView) {
        this.view = countView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Example: an animated value of 3321.5 is shown as "3321.50%".
        String str = String.valueOf(this.view.formatter.format(Float.parseFloat(animator.getAnimatedValue().toString()))) + "%";
        this.view.setText(str);
        if((double)animator.getAnimatedFraction() >= 1.0D) {
            this.view.running = 0;
            if(this.view.endListener != null){
                CountEndCallback callback = this.view.endListener;
            }
        }

    }
}
