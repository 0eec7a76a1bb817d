/*
 * Shows a tappable rotating icon with a text label that slides out beside it. show and
 * showWithColor spin the icon and bring the label in, then arm a 5000 ms auto-close on the view's
 * own Handler; close reverses the animation and cancels that timer. Timestamps of the last show
 * and close make these calls ignore requests that come too soon, and the showing flag they set is
 * what AutoCloseTask and BubbleClickListener check before acting.
 */
package cn.com.zalrivik.venvy.mqtt;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.animation.ObjectAnimator;
import android.animation.AnimatorSet;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;

public final class TipBubbleView extends RelativeLayout {
    private ImageView icon;
    private TextView label;
    private int count = 0;
    /**
     * Used as the icon's end rotation angle in degrees, not as a time; it starts at 1080, the
     * value updateDuration(4) produces.
     */
    private int duration = 2160 / 2;
    /**
     * Read by AutoCloseTask and BubbleClickListener, and by animateBubble to choose the animation
     * order.
     */
    boolean showing = false;
    private long lastShowTime = 0;
    private long lastCloseTime = 0;
    Handler handler = new Handler();
    Runnable autoCloseTask = new AutoCloseTask(this);

    public TipBubbleView(Context context) {
        super(context);

        RelativeLayout iconLayout = new RelativeLayout(context);
        icon = new ImageView(context);
        // This id is what RIGHT_OF(1) below uses to put the label container to the icon's right.
        icon.setId(1);
        icon.setBackgroundResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_rotation"));
        iconLayout.addView(icon, new LayoutParams(DensityUtils.dipToPx(context, 40), DensityUtils.dipToPx(context, 40)));

        RelativeLayout textLayout = new RelativeLayout(context);
        LayoutParams rl = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        rl.addRule(RelativeLayout.RIGHT_OF, 1);
        rl.leftMargin = 8;
        label = new TextView(context);
        label.setId(2);
        label.setPadding(15, 8, 15, 8);
        label.setText("触动屏幕，发现精彩");
        label.setTextSize(12f);
        label.setVisibility(View.INVISIBLE);
        label.setTextColor(Color.parseColor("#FFFFFF"));
        label.setBackgroundDrawable(createBackground(Color.parseColor("#80000000")));
        textLayout.addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        iconLayout.addView(textLayout, rl);

        // The label starts invisible and shifted left by the bubble width, so a later show slides
        // it from there to 0.
        ObjectAnimator labelAnimation = ObjectAnimator.ofFloat(label, "translationX", new float[]{0, -getBubbleWidth()});
        labelAnimation.start();
        icon.setOnClickListener(new BubbleClickListener(this));
        addView(iconLayout);

    }


    /**
     * Builds and starts one AnimatorSet from an 800 ms icon rotation, an icon alpha change, and a
     * label slide and a label fade of 600 ms each.
     */
    private void animateBubble(int rotationStart, int rotationEnd, float alphaStart, float alphaEnd, float labelOffsetStart, float labelOffsetEnd) {

        ObjectAnimator iconRotation = ObjectAnimator.ofFloat(icon, "rotation", new float[]{rotationStart, rotationEnd});
        iconRotation.setDuration(800);

        ObjectAnimator iconAlpha = ObjectAnimator.ofFloat(icon, "alpha", new float[]{alphaStart, alphaEnd});
        AnimatorSet set = new AnimatorSet();


        // The branch follows showing as it was before the caller flips it: when true, the label
        // fades out, then slides, then the icon fades while rotating; when false, the label fades
        // in first, then the icon rotates during the slide, then the icon alpha runs.
        if (showing) {
            ObjectAnimator labelAnimation = ObjectAnimator.ofFloat(label, "translationX", new float[]{labelOffsetStart, labelOffsetEnd});
            labelAnimation.setDuration(600);

            ObjectAnimator labelAlpha = ObjectAnimator.ofFloat(label, "alpha", new float[]{1, 0});
            labelAlpha.setDuration(600);

            set.play(iconRotation).with(iconAlpha);
            set.play(iconAlpha).after(labelAnimation);
            set.play(labelAnimation).after(labelAlpha);

        } else {
            ObjectAnimator labelAnimation = ObjectAnimator.ofFloat(label, "translationX", new float[]{labelOffsetStart, labelOffsetEnd});
            labelAnimation.setDuration(600);

            ObjectAnimator labelAlpha = ObjectAnimator.ofFloat(label, "alpha", new float[]{0, 1});
            labelAlpha.setDuration(600);

            set.play(iconRotation).before(iconAlpha);
            set.play(iconRotation).with(labelAnimation);
            set.play(labelAnimation).after(labelAlpha);

        }
        set.start();

    }

    /**
     * Measures the label with no size limit and adds 24 px, so a label measuring 150 px gives 174,
     * the offset used to slide it out.
     */
    private int getBubbleWidth() {
        int w = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        label.measure(w, h);
        return 12 * 2 + label.getMeasuredWidth();
    }

    /**
     * count is 36 plus three per type step, except that type 4 adds nothing, and duration is count
     * times 30: type 4 gives 1080, and type 2 gives 42 × 30 = 1260.
     */
    private void updateDuration(int type) {

        count = 12 * 3;
        if (type != 4) {
            count += type * 3;
        }
        duration = count * 30;
    }

    private static GradientDrawable createBackground(int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(color);
        gd.setCornerRadius(45);
        gd.setStroke(0, color);
        return gd;
    }

    public final void show() {
        label.setVisibility(View.VISIBLE);
        long time = System.currentTimeMillis();
        // A show within 1080 ms after a close is ignored: if the bubble closed at 10000 ms, a show
        // at 11000 ms is dropped.
        if (lastCloseTime == 0 || (time - lastCloseTime) > 1080) {

            lastShowTime = time;

            setBackgroundColor(4);
            updateDuration(4);
            animateBubble(0, duration, 1, 1, -getBubbleWidth(), 0);
            showing = true;

            // Clearing first leaves at most one pending auto-close, fired 5000 ms after the latest
            // show.
            handler.removeCallbacks(autoCloseTask);
            handler.postDelayed(autoCloseTask, 5000);
        }
    }

    public final void close() {
        long time = System.currentTimeMillis();
        // Acts only more than 1260 ms after the last show: a tap 1200 ms after showing is ignored,
        // and AutoCloseTask still closes the bubble at 5000 ms.
        if (time - lastShowTime > 1080 + 180) {
            lastCloseTime = time;
            animateBubble(duration, 0, .5f, .5f, 0, -getBubbleWidth());
            showing = false;
            handler.removeCallbacks(autoCloseTask);
        }
    }

    public final void showWithColor(int type) {
        label.setVisibility(View.VISIBLE);
        long time = System.currentTimeMillis();
        // Needs more than 10000 ms since the last show from either method; lastShowTime starts at
        // 0, so the first call always passes.
        if ((time - lastShowTime) > 10000) {
            setBackgroundColor(type);
            updateDuration(type);
            animateBubble(0, duration, 1, 1, -getBubbleWidth(), 0);
            lastShowTime = time;
            showing = true;
            handler.removeCallbacks(autoCloseTask);
            handler.postDelayed(autoCloseTask, 5000);
        }
    }

    /**
     * Overrides View's colour setter to take a palette index from 0 to 4 instead of a colour; any
     * other value leaves the label background unchanged.
     */
    @Override
    public final void setBackgroundColor(int type) {
        switch (type) {
            case 0:
                label.setBackgroundDrawable(createBackground(Color.parseColor("#E63C00")));
                break;
            case 1:
                label.setBackgroundDrawable(createBackground(Color.parseColor("#F4BF00")));
                break;
            case 2:
                label.setBackgroundDrawable(createBackground(Color.parseColor("#7FBC00")));
                break;
            case 3:
                label.setBackgroundDrawable(createBackground(Color.parseColor("#3AA2EA")));
                break;
            case 4:
                label.setBackgroundDrawable(createBackground(Color.parseColor("#80000000")));
                break;
        }
    }

    public final void setText(String text) {
        label.setText(text);
    }
}
