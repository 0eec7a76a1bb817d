/*
 * Counts a 30sp number up to a target. setTargetValue picks the start point, and start runs a
 * ValueAnimator whose listener writes each frame's text and resets running on the last frame.
 * start is ignored while a count is still running.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.widget.TextView;

import java.text.DecimalFormat;

import android.animation.ValueAnimator;

public final class CountTextView extends TextView {
    /**
     * The largest value with 1, 2 and so on up to 10 digits; the last entry is Integer.MAX_VALUE,
     * so the digit search in setTargetValue stops inside the array.
     */
    static final int[] thresholds = new int[]{9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE};
    private long duration = 1500L;
    private int mode = 2;
    private float startValue;
    private float target;
    int running = 0;
    CountEndCallback endListener = null;
    DecimalFormat formatter = new DecimalFormat("##0.00");

    public CountTextView(Context context) {
        super(context);
        this.setTextSize(30.0F);
    }

    public final void useShortDuration() {
        this.duration = 1000L;
    }

    public final void setTargetValue(float value) {
        this.target = value;
        this.mode = 2;
        // Above 1000, the count starts one leading-digit unit lower: 4321.5 has four digits, so it
        // starts at 4321.5 − 1000 = 3321.5. Otherwise it starts at half the target, for example 40
        // for 80.
        if(value > 1000.0F){
            int intValue = (int)value;
            int digits;
            for(digits = 0; intValue > thresholds[digits]; ++digits){
            }
            ++digits;
            // start from the value minus its highest power of ten
            value -= (float)Math.pow(10.0D, (double)(digits - 1));
            this.startValue = value;
        }else{
            this.startValue = value / 2.0F;
        }
    }

    public final void start() {
        if(this.running != 1){
            this.running = 1;
            if(this.mode == 1){
                ValueAnimator intAnimator = ValueAnimator.ofInt(new int[]{(int)this.startValue, (int)this.target});
                intAnimator.setDuration(this.duration);
                intAnimator.addUpdateListener(new NumberUpdateListener(this));
                intAnimator.start();
            }else{
                ValueAnimator floatAnimator = ValueAnimator.ofFloat(new float[]{this.startValue, this.target});
                floatAnimator.setDuration(this.duration);
                floatAnimator.addUpdateListener(new PercentUpdateListener(this));
                floatAnimator.start();
            }

        }
    }
}
