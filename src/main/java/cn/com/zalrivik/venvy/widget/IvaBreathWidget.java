/*
 * Shows a rounded title pill beside a 70dp breathing block, in which a full-size image pulses in
 * alpha behind a 40dp oval icon. setIconUrl loads the icon or a type-based fallback, then starts a
 * daemon Timer whose BreathTimerTask posts alternating codes every 2 s to BreathHandler, which
 * swaps the image between 1.5 s fade-in and fade-out animations. layoutLeft and layoutRight move
 * the pill and block to one side and color the pill from the setBgColor value or the inherited
 * default. reset and detaching from the window cancel the timer; the layout methods and
 * getTextWidth use the views without null checks, so initView must run first.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.TimeUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

import java.util.Timer;
import java.util.TimerTask;

public final class IvaBreathWidget extends BaseIvaWidget {

    private Context mContext;
    private GifImageView iconView;
    private TextView titleView;

    /**
     * Package-visible so BreathHandler can swap its animation on each message.
     */
    ImageView breathImage;
    private FrameLayout breathLayout;
    private FrameLayout contentLayout;
    private Timer timer;
    /**
     * Last code posted by BreathTimerTask: 0 before the first tick, then 1, 2, 1, 2 and so on; it
     * is read and written on the timer thread and is not reset when a new timer starts.
     */
    int index = 0;
    /**
     * BreathTimerTask posts nothing while this is false; setIconUrl sets it to true before
     * scheduling.
     */
    boolean running = true;
    /**
     * Type code from the constructor; picks the fallback icon when setIconUrl gets no usable URL.
     */
    private int mIvaType = 1;

    /**
     * Hex string from setBgColor; while it is null or empty the layouts use defaultColor instead.
     */
    private String colorValue = null;

    public IvaBreathWidget(Context context , int iva) {
        super(context);
        mIvaType = iva;
    }

    /**
     * A fresh object on each call, fading from alpha 0.1 to 1 over 1500 ms; fill-after holds full
     * opacity for the remaining 500 ms of each 2000 ms tick until the fade-out replaces it.
     */
    static Animation getInAnimation() {
        AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
        animation.setDuration(1500L);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        return animation;
    }

    /**
     * Mirror of the fade-in: 1 down to 0.1 over 1500 ms, then held at 0.1 until the next tick.
     */
    static Animation getOutAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.1f);
        animation.setDuration(1500L);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        return animation;
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        mContext = context;

        // Initial pill slot, 26dp tall and as wide as its content, 20dp from the left and 7dp from
        // the top; layoutLeft and layoutRight replace these params.
        contentLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout
                .LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(mContext, 26f));
        contentLayoutParams.topMargin = DensityUtils.dpToPx(mContext, 7f);
        contentLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        contentLayoutParams.leftMargin = DensityUtils.dpToPx(mContext, 20f);
        contentLayout.setLayoutParams(contentLayoutParams);

        titleView = new TextView(mContext);
        // Caps the width at 15 ems, matching the 15-character check in setTitle.
        titleView.setMaxEms(15);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER);
        titleView.setMinWidth(DensityUtils.dpToPx(mContext, 40f));
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(14f);
        // Left padding is wider than right; layoutRight swaps the two when the block moves to the
        // right side.
        titleView.setPadding(DensityUtils.dpToPx(mContext, 25f), DensityUtils.dpToPx(mContext, 3f),
                DensityUtils.dpToPx(mContext, 10f), DensityUtils.dpToPx(mContext, 3f));

        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT
                , LayoutParams.MATCH_PARENT);
        titleView.setLayoutParams(titleParams);
        contentLayout.addView(titleView);

        iconView = new GifImageView(mContext);
        iconView.setOval(true);
        // Loading placeholder shown until setIconUrl supplies an image.
        iconView.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_loading"));
        FrameLayout.LayoutParams defaultIconLayoutParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(mContext, 40f)
                , DensityUtils.dpToPx(mContext, 40f));
        defaultIconLayoutParams.gravity = Gravity.CENTER;
        iconView.setLayoutParams(defaultIconLayoutParams);

        breathImage = new ImageView(mContext);
        FrameLayout.LayoutParams breathImageParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        breathImage.setLayoutParams(breathImageParams);
        breathImage.setScaleType(ImageView.ScaleType.FIT_XY);
        // The cast throws ClassCastException if this resource is not a bitmap drawable.
        BitmapDrawable drawable = (BitmapDrawable)mContext.getResources().
                getDrawable(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_animation_breath"));
        breathImage.setBackgroundDrawable(drawable);

        // The image fills the 70dp block and the 40dp icon is centered over it; the icon is added
        // second so it draws on top.
        breathLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams breathLayoutParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(mContext, 70f)
                , DensityUtils.dpToPx(mContext, 70f));
        breathLayout.setLayoutParams(breathLayoutParams);
        breathLayout.addView(breathImage);
        breathLayout.addView(iconView);

        // The block is added after the pill, so it draws above the pill where the two overlap.
        this.addView(contentLayout);
        this.addView(breathLayout);
    }

    @Override
    public void setIconUrl(String url) {
        super.setIconUrl(url);
        // Null, empty and the literal string "null" all count as no URL.
        if (!TextUtils.isEmpty(url) && !url.equals("null") && iconView != null) {
            iconView.setImageUrl(url);
        } else {
            // Fallback by type: 1 and 2 use the baike icon, 8 the ad icon, and 101 to 103 each
            // their own; any other type keeps the current image.
            if (mIvaType == 1 && iconView != null) {
                iconView.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_baike"));
            } else if (mIvaType == 8 && iconView != null) {
                iconView.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_ad"));
            } else if (mIvaType == 2 && iconView != null) {
                iconView.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_baike"));
            }else if (mIvaType == 101 && iconView != null) {
                iconView.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_figure"));
            }else if (mIvaType == 102 && iconView != null) {
                iconView.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_site"));
            }else if (mIvaType == 103 && iconView != null) {
                iconView.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_googs"));
            }
        }
        // Each call cancels any earlier timer before starting a new daemon Timer, so only one
        // timer sends messages.
        cancelTimer();
        running = true;
        // A daemon thread does not keep the JVM alive by itself; delay 0 fires the first tick at
        // once, then one every 2000 ms.
        timer = new Timer(true);
        TimerTask task = new BreathTimerTask(this);
        timer.schedule(task, 0, 2000);
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        // A null or empty title leaves the text as it was, but contentWidth below is still
        // recomputed.
        if (!TextUtils.isEmpty(title) && titleView != null) {
            // Example: a 20-character title turns on END ellipsis, which stays on the view for
            // later, shorter titles.
            if (title.length() > 15) {
                titleView .setMaxEms(15);
                titleView .setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                titleView.setText(title);
            } else {
                titleView.setText(title);
            }
        }
        // Stored for getContentWidth: 20dp plus the title's width as DensityUtils.measureWidth
        // reports it.
        contentWidth = DensityUtils.dpToPx(mContext, 20f) + DensityUtils.measureWidth(
                titleView);
    }

    @Override
    public void setBgColor(String backgroundColor) {
        super.setBgColor(backgroundColor);
        // An empty or null color keeps the previous colorValue.
        if (!TextUtils.isEmpty(backgroundColor)) {
            colorValue = TimeUtils.rgbaToHex(backgroundColor);
        }
    }

    @Override
    public void layoutLeft() {
        super.layoutLeft();

        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout
                .LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(mContext, 26f));
        // 22dp centers the 26dp pill on the 70dp block, since (70 - 26) / 2 = 22, and the 35dp
        // margin starts the pill at the block's midline.
        contentLayoutParams.topMargin = DensityUtils.dpToPx(mContext, 22f);
        contentLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        contentLayoutParams.leftMargin = DensityUtils.dpToPx(mContext, 35f);
        contentLayout.setLayoutParams(contentLayoutParams);

        FrameLayout.LayoutParams breathLayoutParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(mContext, 70f)
                , DensityUtils.dpToPx(mContext, 70f));
        breathLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        breathLayout.setLayoutParams(breathLayoutParams);

        // Color.parseColor throws IllegalArgumentException if the chosen string is not a format it
        // accepts.
        int color = 0;
        if (!TextUtils.isEmpty(colorValue)) {
            color =Color.parseColor(colorValue);
        } else {
            color = Color.parseColor(defaultColor);
        }

        GradientDrawable mGradientDrawabler = new GradientDrawable();
        mGradientDrawabler.setColor(color);
        float radius = (float) DensityUtils.dpToPx(mContext, 13f);
        // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left; both left
        // corners have y radius 0, so the side facing the block is square while the far end rounds
        // by 13dp, half the 26dp height.
        mGradientDrawabler.setCornerRadii(new float[]{0f, 0f, radius,
                radius, radius, radius, radius, 0f});
        // The 1 pixel stroke uses the fill color, so no separate border shows.
        mGradientDrawabler.setStroke(1, color);
        titleView.setBackgroundDrawable(mGradientDrawabler);

        // The icon spans 15 to 55dp inside the block and the pill starts at 35dp, so the icon
        // covers the pill's first 20dp; the 25dp left padding keeps the text past it.
        titleView.setPadding(DensityUtils.dpToPx(mContext,25f), DensityUtils.dpToPx(mContext,3f), DensityUtils.dpToPx(mContext,10f), DensityUtils.dpToPx(mContext,3f));
        titleView.startAnimation(AnimationFactory.createLeftLayoutAnimation());
    }

    @Override
    public void layoutRight() {
        super.layoutRight();

        FrameLayout.LayoutParams breathLayoutParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(mContext, 70f)
                , DensityUtils.dpToPx(mContext, 70f));
        breathLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        breathLayout.setLayoutParams(breathLayoutParams);

        // Unlike layoutLeft, the pill width is fixed at the title's measured width instead of
        // WRAP_CONTENT.
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout
                .LayoutParams(DensityUtils.measureWidth(titleView), DensityUtils.dpToPx(mContext, 26f));
        contentLayoutParams.topMargin = DensityUtils.dpToPx(mContext, 22f);
        contentLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        // 35dp from the right puts the pill's edge at the block's midline, as in layoutLeft.
        contentLayoutParams.rightMargin = DensityUtils.dpToPx(mContext, 35f);
        contentLayout.setLayoutParams(contentLayoutParams);

        int color = 0;
        if (!TextUtils.isEmpty(colorValue)) {
            color =Color.parseColor(colorValue);
        } else {
            color = Color.parseColor(defaultColor);
        }
        GradientDrawable mGradientDrawabler = new GradientDrawable();
        mGradientDrawabler.setColor(color);

        float radius = (float) DensityUtils.dpToPx(mContext, 13f);
        // Top-right and bottom-right both have x radius 0, so here the right side, next to the
        // block, is square and the left end rounds.
        mGradientDrawabler.setCornerRadii(new float[]{radius, radius, 0f,
                radius, 0, radius,radius, radius});
        mGradientDrawabler.setStroke(1, color);
        titleView.setBackgroundDrawable(mGradientDrawabler);

        // Padding mirrored from layoutLeft so the wide 25dp side faces the icon on the right.
        titleView.setPadding(DensityUtils.dpToPx(mContext, 10f), DensityUtils.dpToPx(mContext, 3f),
                DensityUtils.dpToPx(mContext, 25f), DensityUtils.dpToPx(mContext, 3f));

        titleView.startAnimation(AnimationFactory.createRightLayoutAnimation());
    }

    /**
     * Initialized after the base constructor returns, so it binds to the constructing thread's
     * Looper; that thread must have one or the Handler constructor throws.
     */
    public Handler handler = new BreathHandler(this);

    @Override
    public void reset() {
        super.reset();
        // Stops further ticks; running and index keep their values for the next setIconUrl.
        cancelTimer();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Keeps the timer thread from posting messages for a view that is no longer attached.
        cancelTimer();
    }

    /**
     * Repeat calls do nothing once timer is null; Timer.cancel lets a tick already in progress
     * finish and leaves any message already posted in the handler's queue.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public int getContentWidth() {
        // The base result is discarded; the value returned is the one setTitle last stored.
        super.getContentWidth();
        return  contentWidth;
    }

    @Override
    public int getTextWidth() {
        super.getTextWidth();
        // Measured afresh on each call, unlike getContentWidth.
        return DensityUtils.measureWidth(titleView);
    }
}
