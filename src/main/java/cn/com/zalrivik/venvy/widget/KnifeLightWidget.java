/*
 * Builds and places a floating tag: a round 40dp icon that overlaps a 26dp-high coloured pill
 * holding a single-line white title, plus a small 26dp image swept over and over across the pill.
 * initView creates the child views once. setIconUrl, setTitle and setBgColor then fill in content
 * and cache the total width and the colour. layoutLeft or layoutRight pins everything to one edge,
 * paints the pill and starts the animations. The layout methods use the views from initView and
 * the colour cached by setBgColor, so both calls must come first to take effect.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.TimeUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

/**
 * 刀光
 */
public final class KnifeLightWidget extends BaseIvaWidget {


    private Context mContext;

    private GifImageView loadingView;

    private TextView titleView;
    private ImageView arrowView;

    private FrameLayout container;


    /**
     * Picks the built-in icon in setIconUrl when no usable url is given; the constructor argument
     * replaces the default of 1.
     */
    private int mIvaType = 1;
    /**
     * Hex colour made by setBgColor; while it is null or empty the layout methods use defaultColor
     * instead.
     */
    private String bgColor = null;


    private int index = 0;
    private boolean animating = true;


    public KnifeLightWidget(Context context, int ivaType) {
        super(context);
        mIvaType = ivaType;
    }

    @Override
    public final void initView(Context context) {
        super.initView(context);
        mContext = context;

        container = new FrameLayout(mContext);

        // The pill is 26dp tall, 7dp down and 20dp in, so its middle (7 + 13 = 20dp) lines up with
        // the middle of the 40dp icon and its first 20dp sit under the icon.
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        DensityUtils.dp2px(mContext, 26));

        lp.topMargin = DensityUtils.dp2px(mContext, 7);
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.leftMargin = DensityUtils.dp2px(mContext, 20);

        container.setLayoutParams(lp);

        titleView = new TextView(mContext);
        titleView.setMaxEms(15);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER);
        titleView.setMinWidth(DensityUtils.dp2px(mContext, 40));
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(14);
        // 25dp of padding on the icon side: the pill starts at 20dp, so the text starts at 45dp,
        // 5dp clear of the icon's 40dp edge.
        titleView.setPadding(DensityUtils.dp2px(mContext, 25),
                DensityUtils.dp2px(mContext, 3),
                DensityUtils.dp2px(mContext, 10),
                DensityUtils.dp2px(mContext, 3));
        FrameLayout.LayoutParams flp =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
        titleView.setLayoutParams(flp);
        container.addView(titleView);

        arrowView = new ImageView(mContext);
        // This 25dp size is only a starting value; both layout methods replace it with 26dp by
        // 26dp.
        FrameLayout.LayoutParams mlp =
                new FrameLayout.LayoutParams(DensityUtils.dp2px(mContext, 25), DensityUtils.dp2px(mContext, 25));
        arrowView.setLayoutParams(mlp);


        loadingView = new GifImageView(mContext);
        loadingView.setOval(true);
        loadingView.setImageResource(
                ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_loading"));
        FrameLayout.LayoutParams framelayout =
                new FrameLayout.LayoutParams(DensityUtils.dp2px(context, 40), DensityUtils.dp2px(mContext, 40));


        loadingView.setLayoutParams(framelayout);

        // A FrameLayout draws its children in the order they were added, so the icon, added last,
        // covers the pill and arrow where they overlap.
        addView(container);
        addView(arrowView);
        addView(loadingView);
    }

    @Override
    public final void setIconUrl(String url) {
        // An empty url, a null url or the literal text "null" all count as missing, so the
        // built-in icon is chosen by type.
        super.setIconUrl(url);

        // without a usable url, fall back to the built-in icon of the type
        if (!TextUtils.isEmpty(url) && !url.equals("null") && loadingView != null) {
            loadingView.setImageUrl(url);
        } else if (mIvaType == 1 && loadingView != null) {
            loadingView.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_baike"));
        } else if (mIvaType == 8 && loadingView != null) {
            loadingView.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_ad"));
        } else if (mIvaType == 2 && loadingView != null) {
            loadingView.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_baike"));
        } else if (mIvaType == 101 && loadingView != null) {
            loadingView.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_figure"));
        } else if (mIvaType == 102 && loadingView != null) {
            loadingView.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_site"));
        } else if (mIvaType == 103 && loadingView != null) {
            loadingView.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_googs"));
        }
    }

    @Override
    public final void setTitle(String title) {
        super.setTitle(title);
        // Titles of up to 15 characters are shown as given; longer ones are limited to 15 ems and
        // cut with an ellipsis at the end.
        if (!TextUtils.isEmpty(title) || titleView != null) {
            if (title.length() <= 15) {
                titleView.setText(title);
            } else {
                titleView.setMaxEms(15);
                titleView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                titleView.setText(title);
            }
        }
        // Runs from the widget edge to the far end of the pill: the 20dp margin plus the measured
        // title width. A title 100dp wide gives 20 + 100 = 120dp, in pixels.
        width = DensityUtils.dp2px(mContext, 20)
                + DensityUtils.measureWidth(titleView);
    }

    @Override
    public final void setBgColor(String bgColor) {
        super.setBgColor(bgColor);
        // An empty colour leaves the earlier value in place; the converted string is only parsed
        // later, when a layout method runs.
        if (!TextUtils.isEmpty(bgColor)) {
            this.bgColor = TimeUtils.rgbaToHex(bgColor);
        }

    }

    @Override
    public final void layoutLeft() {
        super.layoutLeft();
        // Re-applies the left-side pill box from initView, so the tag can switch back to the left
        // after layoutRight.
        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        DensityUtils.dp2px(mContext, 26));

        lp.topMargin = DensityUtils.dp2px(mContext, 7);
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        lp.leftMargin = DensityUtils.dp2px(mContext, 20);

        container.setLayoutParams(lp);

        FrameLayout.LayoutParams framelayout =
                new FrameLayout.LayoutParams(DensityUtils.dp2px(mContext, 40), DensityUtils.dp2px(mContext, 40));
        framelayout.gravity = Gravity.LEFT | Gravity.TOP;
        loadingView.setLayoutParams(framelayout);

        // The swept image is as tall as the pill and starts 7dp down at the left edge, so it
        // covers the full pill height under the icon.
        FrameLayout.LayoutParams ffr = new FrameLayout.LayoutParams(DensityUtils.dp2px(mContext,
                26), DensityUtils.dp2px(mContext, 26));
        ffr.topMargin = DensityUtils.dp2px(mContext, 7);
        ffr.gravity = Gravity.LEFT | Gravity.TOP;
        ffr.rightMargin = DensityUtils.dp2px(mContext, 20);
        arrowView.setLayoutParams(ffr);

        arrowView.setBackgroundResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_animation_knifelight_left"));

        // sweep the light across the title, repeating
        arrowView.clearAnimation();
        // Moves from x 0 to the title width less 13dp, which is half the pill height. With a 120dp
        // title the image travels 107dp in 1000ms. It waits 500ms before the first pass and
        // repeats without end.
        Animation translateAnimation = new TranslateAnimation(0,
                DensityUtils.measureWidth(titleView) - DensityUtils.dp2px(mContext, 13), 0, 0);
        translateAnimation.setDuration(1000);
        translateAnimation.setStartOffset(500);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setFillAfter(true);
        translateAnimation.setFillEnabled(true);
        arrowView.setAnimation(translateAnimation);

        int bgColor;
        // Color.parseColor throws IllegalArgumentException if the cached string or defaultColor is
        // not a colour format it accepts.
        if (!TextUtils.isEmpty(this.bgColor)) {
            bgColor = Color.parseColor(this.bgColor);
        } else {
            bgColor = Color.parseColor(defaultColor);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(bgColor);
        // Radii come in (x, y) pairs for top-left, top-right, bottom-right and bottom-left. With r
        // at 13dp, half of 26dp, the right end becomes a full half-circle. The left end, under the
        // icon, stays square because the top-left pair is zero and the bottom-left pair has a zero
        // y radius.
        float r = DensityUtils.dp2px(mContext, 13);
        gradientDrawable.setCornerRadii(
                new float[]{0, 0, r, r, r, r, r, 0});
        gradientDrawable.setStroke(1, bgColor);
        titleView.setBackgroundDrawable(gradientDrawable);

        // 25dp on the icon side and 10dp on the open end; layoutRight uses the mirror image.
        titleView.setPadding(DensityUtils.dp2px(mContext, 25),
                DensityUtils.dp2px(mContext, 3),
                DensityUtils.dp2px(mContext, 10),
                DensityUtils.dp2px(mContext, 3));
        titleView.startAnimation(AnimationFactory.createLeftAnimation());
    }

    @Override
    public final void layoutRight() {
        super.layoutRight();
        int bgColor ;
        // Mirror of layoutLeft: the icon, the pill and the swept image are pinned to the right
        // edge, with the pill and image 20dp in from it.
        FrameLayout.LayoutParams framelayout =
                new FrameLayout.LayoutParams(DensityUtils.dp2px(mContext, 40), DensityUtils.dp2px(mContext, 40));
        framelayout.gravity = Gravity.RIGHT | Gravity.TOP;
        loadingView.setLayoutParams(framelayout);

        FrameLayout.LayoutParams lp =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        DensityUtils.dp2px(mContext, 26));

        lp.topMargin = DensityUtils.dp2px(mContext, 7);
        lp.gravity = Gravity.RIGHT | Gravity.TOP;
        lp.rightMargin = DensityUtils.dp2px(mContext, 20);
        container.setLayoutParams(lp);

        FrameLayout.LayoutParams ffr = new FrameLayout.LayoutParams(DensityUtils.dp2px(mContext,
                26), DensityUtils.dp2px(mContext, 26));
        ffr.topMargin = DensityUtils.dp2px(mContext, 7);
        ffr.gravity = Gravity.RIGHT | Gravity.TOP;
        ffr.rightMargin = DensityUtils.dp2px(mContext, 20);
        arrowView.setLayoutParams(ffr);

        arrowView.setBackgroundResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_animation_knifelight_right"));


        // sweep the light back across the title, repeating
        arrowView.clearAnimation();
        // Starts at the title width less 13dp and ends at minus the title width plus 26dp. With a
        // 120dp title that is from 107dp to -94dp, a 201dp pass each second.
        Animation translateAnimation = new TranslateAnimation(
                DensityUtils.measureWidth(titleView) - DensityUtils.dp2px(mContext, 13),
                -DensityUtils.measureWidth(titleView) + DensityUtils.dp2px(mContext, 26), 0, 0);
        translateAnimation.setDuration(1000);
        translateAnimation.setStartOffset(500);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setFillAfter(true);
        translateAnimation.setFillEnabled(true);
        arrowView.setAnimation(translateAnimation);
        if (!TextUtils.isEmpty(this.bgColor)) {
            bgColor = Color.parseColor(this.bgColor);
        } else {
            bgColor = Color.parseColor(defaultColor);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(bgColor);
        // Here the left end is rounded and the right end, under the icon, is square: the top-right
        // and bottom-right pairs have a zero x radius.
        float r = DensityUtils.dp2px(mContext, 13);
        gradientDrawable.setCornerRadii(
                new float[]{r, r, 0, r, 0, r, r, r});
        gradientDrawable.setStroke(1, bgColor);
        titleView.setBackgroundDrawable(gradientDrawable);

        // The padding is swapped so the 25dp gap faces the icon on the right.
        titleView.setPadding(DensityUtils.dp2px(mContext, 10),
                DensityUtils.dp2px(mContext, 3),
                DensityUtils.dp2px(mContext, 25),
                DensityUtils.dp2px(mContext, 3));

        titleView.startAnimation(AnimationFactory.createRightAnimation());
    }

    @Override
    public final void reset() {
        super.reset();
    }

    @Override
    public final int getTotalWidth() {
        // Returns the width cached by the last setTitle and ignores the base result. Before any
        // setTitle call, it holds whatever the base class set.
        super.getTotalWidth();
        return width;
    }

    @Override
    public final int getTextWidth() {
        super.getTextWidth();
        // Measured again on each call, so it follows the current text and padding, unlike the
        // cached total width.
        return DensityUtils.measureWidth(titleView);

    }

}
