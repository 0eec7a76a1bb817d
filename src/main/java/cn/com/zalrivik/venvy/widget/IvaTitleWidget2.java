/*
 * Shows a rounded title pill beside a bare 40dp oval icon, with no breathing image and no timer.
 * setIconUrl loads the icon or a fallback for types 1, 2 and 8, setTitle fills the pill and stores
 * contentWidth, and setBgColor keeps a hex color for layoutLeft and layoutRight. Those two move
 * the icon to one corner, shape and color the pill, and start that side's animation from
 * AnimationFactory. They and getTextWidth use the views without null checks, so initView must run
 * first.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.TimeUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

public final class IvaTitleWidget2 extends BaseIvaWidget {

    private Context mContext;
    private GifImageView iconView;
    private FrameLayout contentLayout;
    private TextView titleView;

    /**
     * Type code from the constructor; picks the fallback icon in setIconUrl.
     */
    private int mIvaType = 1;

    /**
     * Hex string from setBgColor; while it is null or empty the layouts use defaultColor.
     */
    private String colorValue = null;

    public IvaTitleWidget2(Context context ,int iva) {
        super(context);
        mIvaType = iva;
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        mContext = context;

        // Initial pill slot, 26dp tall, 7dp from the top and 20dp from the left; the layout
        // methods replace these params.
        contentLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout
                .LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(mContext, 26f));
        contentLayoutParams.topMargin = DensityUtils.dpToPx(mContext, 7f);
        contentLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        contentLayoutParams.leftMargin = DensityUtils.dpToPx(mContext, 20f);
        contentLayout.setLayoutParams(contentLayoutParams);

        titleView = new TextView(mContext);
        // No maxEms is set here, so a cap of 15 ems is only added once setTitle sees a title
        // longer than 15 characters.
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER);
        titleView.setMinWidth(DensityUtils.dpToPx(mContext, 40f));
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(14f);
        // 25dp left padding against 10dp right; layoutRight swaps them.
        titleView.setPadding(DensityUtils.dpToPx(mContext, 25f), DensityUtils.dpToPx(mContext, 3f),
                DensityUtils.dpToPx(mContext, 10f), DensityUtils.dpToPx(mContext, 3f));
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT
                , LayoutParams.MATCH_PARENT);
        titleView.setLayoutParams(titleParams);
        contentLayout.addView(titleView);

        // Added after the pill, so the icon draws on top of it; with no gravity set until a layout
        // call, the FrameLayout places it at the top-start corner.
        iconView = new GifImageView(mContext);
        iconView.setOval(true);
        // Loading placeholder until setIconUrl runs.
        iconView.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_loading"));
        FrameLayout.LayoutParams defaultIconLayoutParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(mContext, 40f)
                , DensityUtils.dpToPx(mContext, 40f));
        iconView.setLayoutParams(defaultIconLayoutParams);

        this.addView(contentLayout);
        this.addView(iconView);
    }

    @Override
    public void setIconUrl(String url) {
        super.setIconUrl(url);
        // Null, empty and the literal string "null" all count as no URL.
        if (!TextUtils.isEmpty(url) && !url.equals("null") && iconView != null) {
            iconView.setImageUrl(url);
        } else {
            // Types 1 and 2 fall back to the baike icon and 8 to the ad icon; every other type
            // keeps the current image.
            if (mIvaType == 1 && iconView != null) {
                iconView.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_baike"));
            } else if (mIvaType == 8 && iconView != null) {
                iconView.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_ad"));
            } else if (mIvaType == 2 && iconView != null) {
                iconView.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_baike"));
            }
        }
    }

    @Override
    public void setTitle(String title) {
        super.setTitle(title);
        // A null or empty title leaves the text unchanged, yet contentWidth is still recomputed.
        if (!TextUtils.isEmpty(title) && titleView != null) {
            // Example: a 20-character title sets maxEms 15 and END ellipsis, and both stay on the
            // view for later titles.
            if (title.length() > 15) {
                titleView .setMaxEms(15);
                titleView .setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                titleView.setText(title);
            } else {
                titleView.setText(title);
            }
        }
        // Cached for getContentWidth: 20dp plus the title's measured width.
        contentWidth = DensityUtils.dpToPx(mContext, 20f) + DensityUtils.measureWidth(
                titleView);
    }

    @Override
    public void setBgColor(String backgroundColor) {
        super.setBgColor(backgroundColor);
        // An empty or null color keeps the earlier value.
        if (!TextUtils.isEmpty(backgroundColor)) {
            colorValue = TimeUtils.rgbaToHex(backgroundColor);
        }
    }

    @Override
    public void layoutLeft() {
        super.layoutLeft();

        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout
                .LayoutParams(LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(mContext, 26f));
        // 7dp centers the 26dp pill on the 40dp icon, since (40 - 26) / 2 = 7, and the 20dp margin
        // starts the pill at the icon's midline.
        contentLayoutParams.topMargin = DensityUtils.dpToPx(mContext, 7f);
        contentLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        contentLayoutParams.leftMargin = DensityUtils.dpToPx(mContext, 20f);
        contentLayout.setLayoutParams(contentLayoutParams);

        FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(mContext, 40f)
                , DensityUtils.dpToPx(mContext, 40f));
        iconLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        iconView.setLayoutParams(iconLayoutParams);

        int color = 0;
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        if (!TextUtils.isEmpty(colorValue)) {
            color =Color.parseColor(colorValue);
        } else {
            color = Color.parseColor(defaultColor);
        }

        GradientDrawable mGradientDrawabler = new GradientDrawable();
        mGradientDrawabler.setColor(color);
        float radius = (float) DensityUtils.dpToPx(mContext, 13f);
        // Pairs are x,y for top-left, top-right, bottom-right and bottom-left; both left corners
        // have y radius 0 and come out square next to the icon, while the right end rounds by
        // 13dp, half the 26dp height.
        mGradientDrawabler.setCornerRadii(new float[]{0f, 0f, radius,
                radius, radius, radius, radius, 0f});
        mGradientDrawabler.setStroke(1, color);
        titleView.setBackgroundDrawable(mGradientDrawabler);

        // The icon spans 0 to 40dp and the pill starts at 20dp, so the icon covers the pill's
        // first 20dp; the 25dp left padding keeps the text clear of it.
        titleView.setPadding(DensityUtils.dpToPx(mContext,25f), DensityUtils.dpToPx(mContext,3f), DensityUtils.dpToPx(mContext,10f), DensityUtils.dpToPx(mContext,3f));
        titleView.startAnimation(AnimationFactory.createLeftLayoutAnimation());
    }

    @Override
    public void layoutRight() {
        super.layoutRight();

        FrameLayout.LayoutParams iconLayoutParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(mContext, 40f)
                , DensityUtils.dpToPx(mContext, 40f));
        iconLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        iconView.setLayoutParams(iconLayoutParams);

        // Width is fixed at the measured title width here, where layoutLeft uses WRAP_CONTENT.
        FrameLayout.LayoutParams contentLayoutParams = new FrameLayout
                .LayoutParams(DensityUtils.measureWidth(titleView), DensityUtils.dpToPx(mContext, 26f));
        contentLayoutParams.topMargin = DensityUtils.dpToPx(mContext, 7f);
        contentLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
        // The 20dp margin again starts the pill at the icon's midline, now measured from the
        // right.
        contentLayoutParams.rightMargin = DensityUtils.dpToPx(mContext, 20f);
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
        // Top-right and bottom-right have x radius 0, so the side next to the icon is square here.
        mGradientDrawabler.setCornerRadii(new float[]{radius, radius, 0f,
                radius, 0, radius,radius, radius});
        mGradientDrawabler.setStroke(1, color);
        titleView.setBackgroundDrawable(mGradientDrawabler);

        // Padding mirrored from layoutLeft so the wide 25dp side faces the icon.
        titleView.setPadding(DensityUtils.dpToPx(mContext, 10f), DensityUtils.dpToPx(mContext, 3f),
                DensityUtils.dpToPx(mContext, 25f), DensityUtils.dpToPx(mContext, 3f));

        titleView.startAnimation(AnimationFactory.createRightLayoutAnimation());
    }

    @Override
    public int getContentWidth() {
        super.getContentWidth();
        // The base result is discarded; this returns what setTitle last stored.
        return  contentWidth;
    }

    @Override
    public int getTextWidth() {
        super.getTextWidth();
        // Measured on each call, so it follows the current title.
        return DensityUtils.measureWidth(titleView);
    }

}
