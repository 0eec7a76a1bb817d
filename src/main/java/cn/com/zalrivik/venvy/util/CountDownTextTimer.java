/*
 * Counts down in one-second ticks and writes the whole seconds left into the bound text view on
 * each tick.
 */
package cn.com.zalrivik.venvy.util;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

/**
 * CountDownTextTimer
 */
public final class CountDownTextTimer extends CountDownTimer {

    /**
     * 显示的TextView
     */
    public View targetView;

    /**
     * CountDownTimer构造函数
     *
     * @param millisInFuture 设定的倒计时间
     */
    public CountDownTextTimer(long millisInFuture) {
        super(millisInFuture, 1000);
    }

    /**
     * 绑定View
     *
     * @param targetView 绑定的TextView
     */
    public final void bindTextView(TextView targetView) {
        this.targetView = targetView;
    }

    @Override
    public final void onFinish() {

    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates before rounding, so 2,999 ms left shows 2; the view must be a
        // TextView, since the public field is cast on every tick.
        if (targetView != null) {
            ((TextView) targetView).setText(String.valueOf(Math.round(millisUntilFinished / 1000)));
        }
    }
}
