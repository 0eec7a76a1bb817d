/*
 * A red-packet widget on BaseIvaWidget, made of an animated image (GifImageView), a rounded text
 * bubble and a small round red countdown badge. setSize sizes the image and derives the bubble and
 * badge sizes from the height. layoutLeft and layoutRight rebuild the bubble beside the image from
 * the measured text and then start an animation. setDuration stores the total time in
 * milliseconds. startCountdown runs a CountDownTextTimer straight away when that time is 60
 * seconds or less; otherwise it waits until only 60 seconds remain. The badge appears 500ms after
 * each timer starts. The fields width, height and mContext come from BaseIvaWidget.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.CountDownTextTimer;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

public final class RedPacketView extends BaseIvaWidget {

    private FrameLayout                 container;

    private TextView                    titleView;

    private GifImageView                loadingImage;

    /**
     * Wrap-content params that setSize applies to this view, so its size follows its children.
     */
    private FrameLayout.LayoutParams    layoutParams;

    /**
     * Package-private so ShowCountdownTextRunnable can make it visible.
     */
    TextView                            countdownView;

    /**
     * Holds the timer from the latest startTimer call; each call replaces it.
     */
    private CountDownTextTimer                countdownTimer;

    /**
     * Total time in milliseconds; it is also used directly as a Handler delay.
     */
    private long                        duration;

    public RedPacketView(Context context) {
        super(context);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);

        loadingImage = new GifImageView(mContext);
        loadingImage.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_small_loading"));

        container = new FrameLayout(mContext);
        titleView = new TextView(mContext);
        titleView.setText("红包出现\n点击速抢");
        titleView.setTextColor(Color.WHITE);
        titleView.setGravity(Gravity.CENTER);
        container.addView(titleView);

        countdownView = new TextView(mContext);
        // The badge stays hidden until ShowCountdownTextRunnable shows it.
        countdownView.setVisibility(View.GONE);
        countdownView.setTextColor(Color.WHITE);
        countdownView.setGravity(Gravity.CENTER);

        // Later children draw on top: the image covers the bubble where they overlap, and the
        // badge is drawn above both.
        addView(container);
        addView(loadingImage);
        addView(countdownView);
    }

    @Override
    public void setImage(String URLString) {
        super.setImage(URLString);
        // An empty URL keeps the bundled loading image.
        if (TextUtils.isEmpty(URLString)) {
            return;
        }
        if (loadingImage != null) {
            loadingImage.setImageUrl(URLString);
        }
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(
                width, height);
        loadingImage.setLayoutParams(imageParams);
        // The bubble height is 30% of the height plus 6dp; for example, a height of 200px at
        // density 2 gives 60 + 12 = 72px. The badge is a square half that size, 36px.
        int containerHeight = (int) (height * 0.3)
                + DensityUtils.dpToPx(mContext, 6);

        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, containerHeight);
        container.setLayoutParams(containerParams);

        FrameLayout.LayoutParams countdownParams = new FrameLayout.LayoutParams(
                containerHeight / 2, containerHeight / 2);

        int raiud = containerHeight / 4;

        int intColorIvaLine = Color.RED;
        int intColorIvaNoLine = Color.RED;

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(intColorIvaNoLine);
        gradientDrawable.setShape(GradientDrawable.OVAL);
        gradientDrawable.setCornerRadius(raiud);
        gradientDrawable.setStroke(1, intColorIvaLine);
        countdownView.setBackgroundDrawable(gradientDrawable);

        // The unit is pixels, so the text size is 12% of the widget height in
        // pixels.
        countdownView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (height * 0.12));
        countdownView.setLayoutParams(countdownParams);
        this.layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
    }

    @Override
    public void setTitle(String text) {
        super.setTitle(text);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    @Override
    public void layoutLeft() {
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(
                width, height);
        loadingImage.setScaleType(ImageView.ScaleType.FIT_XY);
        loadingImage.setLayoutParams(loadingParams);

        // The text size is set first, so the bubble below is measured from text at its new size.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (height * 0.15));

        // For example, 100x40px of text with width 200 at density 2 gives a height of 40 + 6 = 46
        // and a width of (100 + 100 + 23) + 20 = 243.
        int containerHeight = DensityUtils.getTextHeight(titleView)
                + DensityUtils.dpToPx(mContext, 3);
        int containerWidth = (int) (DensityUtils.getTextWidth(titleView)
                + width * 0.5 + containerHeight / 2)
                + DensityUtils.dpToPx(mContext, 10);

        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                containerWidth, containerHeight);
        // The bubble starts at the image's horizontal centre, so its left part lies under the
        // image, which draws above it.
        containerParams.leftMargin = width / 2;
        containerParams.gravity = Gravity.CENTER_VERTICAL;
        container.setLayoutParams(containerParams);

        titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        // The right padding, half the height plus 3dp (29px in the example), ends the
        // right-aligned text before the rounded end.
        titleView.setPadding(0, 0, containerHeight / 2
                + DensityUtils.dpToPx(mContext, 3), 0);

        int intColorIvaLine = Color.parseColor("#C8000000");
        int intColorIvaNoLine = Color.parseColor("#C8000000");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(intColorIvaNoLine);
        // The integer halving happens before the float conversion. The radii round the top-right
        // and bottom-right corners; bottom-left has y = 0, so the left side stays square.
        float angle = containerHeight / 2;
        gradientDrawable.setCornerRadii(new float[] { 0, 0, angle, angle,
                angle, angle, angle, 0 });
        gradientDrawable.setStroke(1, intColorIvaLine);
        titleView.setBackgroundDrawable(gradientDrawable);

        FrameLayout.LayoutParams countdownParams = new FrameLayout.LayoutParams(
                containerHeight / 2, containerHeight / 2);
        // The negative top margin lifts the badge half the bubble height above the vertical
        // centre, at the right edge.
        countdownParams.topMargin = -containerHeight / 2;
        countdownParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
        countdownView.setLayoutParams(countdownParams);

        Animation animation = AnimationFactory.createBreathAnimation();
        titleView.startAnimation(animation);
    }

    @Override
    public void layoutRight() {
        // These params are applied further down, once their leftMargin is known.
        FrameLayout.LayoutParams loadingParams = new FrameLayout.LayoutParams(
                width, height);
        loadingImage.setScaleType(ImageView.ScaleType.FIT_XY);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (height * 0.15));
        int containerHeight = DensityUtils.getTextHeight(titleView)
                + DensityUtils.dpToPx(mContext, 3);
        // Uses the same formula as layoutLeft but adds 5dp instead of 10dp; the example gives 233.
        int containerWidth = (int) (DensityUtils.getTextWidth(titleView)
                + width * 0.5 + containerHeight / 2)
                + DensityUtils.dpToPx(mContext, 5);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(
                containerWidth, containerHeight);
        containerParams.gravity = Gravity.CENTER_VERTICAL;

        // The bubble is inset by a sixth of its height (46 / 6 = 7px). The image starts 20dp
        // before the bubble's width ends (233 - 40 = 193px), so it covers the right end of the
        // bubble.
        containerParams.leftMargin = containerHeight / 6;
        loadingParams.leftMargin = containerWidth
                - DensityUtils.dpToPx(mContext, 20);

        loadingImage.setLayoutParams(loadingParams);
        container.setLayoutParams(containerParams);

        int intColorIvaLine = Color.parseColor("#C8000000");
        int intColorIvaNoLine = Color.parseColor("#C8000000");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(intColorIvaNoLine);
        // The right corners have an x radius of 0, so they stay square under the image while the
        // left side is rounded.
        float angle = containerHeight / 2;
        gradientDrawable.setCornerRadii(new float[] { angle, angle, 0, angle,
                0, angle, angle, angle });
        gradientDrawable.setStroke(1, intColorIvaLine);
        titleView.setBackgroundDrawable(gradientDrawable);

        titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        // Padding of half the height keeps the left-aligned text clear of the rounded left end.
        titleView.setPadding(containerHeight / 2, 0, 0, 0);

        FrameLayout.LayoutParams countdownParams = new FrameLayout.LayoutParams(
                containerHeight / 2, containerHeight / 2);
        // Has no horizontal gravity, so the badge sits at the left, lifted half the bubble height
        // above centre.
        countdownParams.topMargin = -containerHeight / 2;
        countdownParams.gravity = Gravity.CENTER_VERTICAL;
        countdownView.setLayoutParams(countdownParams);

        Animation animation = AnimationFactory.createRightAnimation();
        titleView.startAnimation(animation);
    }

    @Override
    public void stopAnimation() {
        // Also stops the title animation that the layout methods start.
        super.stopAnimation();
        titleView.clearAnimation();
    }

    public void startCountdown() {
        // For example, 45000 starts the timer now, while 90000 waits 30000ms and then counts the
        // last 60000. The no-argument Handler uses the calling thread's Looper and throws on a
        // thread that has none.
        if (duration <= 60000L) {
            startTimer(duration);
        } else {
            new Handler().postDelayed(new StartCountdownRunnable(this), duration
                    - 60000L);
        }
    }

    public void startTimer(long duration) {
        // The badge is made visible 500ms after the timer is bound and started.
        new Handler().postDelayed(new ShowCountdownTextRunnable(this), 500l);
        countdownTimer = new CountDownTextTimer(duration);
        countdownTimer.bindTextView(countdownView);
        countdownTimer.start();

    }

    public void setDuration(long duration) {
        this.duration = duration;
        // A duration of 6000ms or less hides the badge immediately.
        if (this.duration <= 6000L) {
            countdownView.setVisibility(GONE);
        }
    }

    public int getOffset() {
        // For example, a height of 200 at density 2 gives 120 + 20 = 140px.
        return (int) (height * 0.6) + DensityUtils.dpToPx(mContext, 10);
    }
}
