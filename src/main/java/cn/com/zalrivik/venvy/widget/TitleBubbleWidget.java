/*
 * Builds and places a tag made of a round 40dp icon that overlaps a 26dp-high coloured pill with a
 * single-line white title, and keeps the icon animating while the tag is shown. initView creates
 * the two child views. setIconUrl, setTitle and setBgColor supply content, with setTitle caching
 * the total width and setBgColor the colour. layoutLeft or layoutRight anchors the views to one
 * edge, starts the icon and title animations and paints the pill. Both layout methods need
 * initView to have run, and setBgColor must come before them for its colour to show.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.TimeUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

/**
 * 泡泡样式
 */
public final class TitleBubbleWidget extends BaseIvaWidget {

    private Context mContext;

    private GifImageView loadingView;

    private TextView titleView;

    private FrameLayout container;

    /**
     * Selects the built-in icon when setIconUrl gets no usable url; the constructor value replaces
     * the default of 1.
     */
    private int mIvaType = 1;

    private String bgColor = null;
    /**
     * Set by setTitle and returned by getTotalWidth; it stays 0 until setTitle runs.
     */
    private int totalWidth;


    public TitleBubbleWidget(Context context,int ivaType) {
        super(context);
        mIvaType= ivaType;
    }

    @Override
    public final void initView(Context context) {
        super.initView(context);
        mContext = context;


        container = new FrameLayout(mContext);
        // A 26dp pill placed 7dp down and 20dp from the left, so it is centred on the 40dp icon
        // and its start is hidden under it.
        FrameLayout.LayoutParams lp =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtils.dp2px(mContext, 26));

        lp.topMargin = DensityUtils.dp2px(mContext, 7);
        lp.gravity = Gravity.LEFT|Gravity.TOP;
        lp.leftMargin=DensityUtils.dp2px(mContext,20);

        container.setLayoutParams(lp);

        titleView = new TextView(mContext);
        titleView.setMaxEms(15);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER);
        titleView.setMinWidth(DensityUtils.dp2px(mContext, 40));
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(14);
        // The 25dp start padding moves the text to 45dp from the edge, just past the icon's 40dp
        // width.
        titleView.setPadding(DensityUtils.dp2px(mContext, 25),
            DensityUtils.dp2px(mContext, 3),
            DensityUtils.dp2px(mContext, 10),
            DensityUtils.dp2px(mContext, 3));
        FrameLayout.LayoutParams flp =
            new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        titleView.setLayoutParams(flp);
        container.addView(titleView);

        loadingView = new GifImageView(mContext);
        loadingView.setOval(true);
        loadingView.setImageResource(
            ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_loading"));
        FrameLayout.LayoutParams framelayout =
            new FrameLayout.LayoutParams(DensityUtils.dp2px(context, 40), DensityUtils.dp2px(mContext, 40));

        loadingView.setLayoutParams(framelayout);

        // The icon is added after the pill so it is drawn on top where the two overlap.
        addView(container);
        addView(loadingView);

    }

    @Override
    public final void setIconUrl(String url) {
        // A null url, an empty url or the text "null" is treated as no url, which leads to the
        // per-type icon below.
        super.setIconUrl(url);

        // without a usable url, fall back to the built-in icon of the type
        if (!TextUtils.isEmpty(url) && !url.equals("null") && loadingView != null) {
            loadingView.setImageUrl(url);
        }else if (mIvaType == 1 && loadingView != null) {
            loadingView.setImageResource(ResourceUtils.getImageId(mContext,"venvy_iva_sdk_icon_baike"));
        }else if (mIvaType == 8 && loadingView != null) {
            loadingView.setImageResource(ResourceUtils.getImageId(mContext,"venvy_iva_sdk_icon_ad"));
        }else if (mIvaType == 2 && loadingView != null) {
            loadingView.setImageResource(ResourceUtils.getImageId(mContext,"venvy_iva_sdk_icon_baike"));
        }else if (mIvaType == 101 && loadingView != null) {
            loadingView.setImageResource(ResourceUtils.getImageId(mContext,"venvy_iva_sdk_icon_figure"));
        }else if (mIvaType == 102 && loadingView != null) {
            loadingView.setImageResource(ResourceUtils.getImageId(mContext,"venvy_iva_sdk_icon_site"));
        }else if (mIvaType == 103 && loadingView != null) {
            loadingView.setImageResource(ResourceUtils.getImageId(mContext,"venvy_iva_sdk_icon_googs"));
        }
    }

    @Override
    public final void setTitle(String title) {
        super.setTitle(title);
        // The condition needs both a non-empty title and titleView before title.length() is read.
        // Any title over 15 characters is cut with a trailing ellipsis.
        if (!TextUtils.isEmpty(title) && titleView!=null) {
            if (title.length() <= 15) {
                titleView.setText(title);
            } else {
                titleView.setMaxEms(15);
                titleView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                titleView.setText(title);
            }
        }
        // 20dp of margin plus the measured title width; a 90dp title gives 110dp, in pixels.
        totalWidth = DensityUtils.dp2px(mContext, 20)
            + DensityUtils.measureWidth(titleView);
    }


    @Override
    public final void setBgColor(String bgColor) {
        super.setBgColor(bgColor);
        // An empty colour keeps the previous value; parsing happens only when a layout method
        // runs.
        if(!TextUtils.isEmpty(bgColor)){
            this.bgColor = TimeUtils.rgbaToHex(bgColor);
        }

    }

    @Override
    public final void layoutLeft() {
        FrameLayout.LayoutParams lp =
            new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                DensityUtils.dp2px(mContext, 26));

        lp.topMargin = DensityUtils.dp2px(mContext, 7);
        lp.gravity = Gravity.LEFT|Gravity.TOP;
        lp.leftMargin=DensityUtils.dp2px(mContext,20);

        container.setLayoutParams(lp);

        FrameLayout.LayoutParams framelayout =
            new FrameLayout.LayoutParams(DensityUtils.dp2px(mContext, 40), DensityUtils.dp2px(mContext, 40));

        framelayout.gravity = Gravity.LEFT|Gravity.TOP;
        loadingView.setLayoutParams(framelayout);
        // Built with 20dp and 20dp, the centre of the 40dp icon. It runs for 1800ms, repeats
        // without end and holds its last frame.
        LoadingAnimation loadingAnimation =
            new LoadingAnimation(DensityUtils.dp2px(mContext, 20), DensityUtils.dp2px(mContext, 20));
        loadingAnimation.setDuration(1800);
        loadingAnimation.setFillAfter(true);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingView.startAnimation(loadingAnimation);
        int bgColor;
        // Color.parseColor throws IllegalArgumentException if the cached string or defaultColor is
        // not a colour format it accepts.
        if (!TextUtils.isEmpty(this.bgColor)) {
            bgColor = Color.parseColor(this.bgColor);
        } else {
            bgColor =Color.parseColor(defaultColor);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(bgColor);
        // Corner pairs run top-left, top-right, bottom-right, bottom-left. At 13dp, half the
        // height, the right end forms a half-circle while the left end under the icon stays
        // square.
        float r = DensityUtils.dp2px(mContext, 13);
        gradientDrawable.setCornerRadii(
            new float[]{0, 0, r, r, r, r, r, 0});
        gradientDrawable.setStroke(1, bgColor);
        titleView.setBackgroundDrawable(gradientDrawable);

        titleView.setPadding(DensityUtils.dp2px(mContext, 25),
            DensityUtils.dp2px(mContext, 3),
            DensityUtils.dp2px(mContext, 10),
            DensityUtils.dp2px(mContext, 3));
        titleView.startAnimation(AnimationFactory.createLeftAnimation());

    }

    @Override
    public final void layoutRight() {

        // Mirror of layoutLeft, with the icon and the pill pinned to the right edge.
        FrameLayout.LayoutParams framelayout =
            new FrameLayout.LayoutParams(DensityUtils.dp2px(mContext, 40), DensityUtils.dp2px(mContext, 40));

        framelayout.gravity = Gravity.RIGHT|Gravity.TOP;
        loadingView.setLayoutParams(framelayout);
        LoadingAnimation loadingAnimation =
            new LoadingAnimation(DensityUtils.dp2px(mContext, 20), DensityUtils.dp2px(mContext, 20));
        loadingAnimation.setDuration(1800);
        loadingAnimation.setFillAfter(true);
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingView.startAnimation(loadingAnimation);

        // Unlike layoutLeft, the pill gets a fixed width equal to the title's measured width at
        // this moment rather than WRAP_CONTENT, so later text changes do not resize it until a
        // layout method runs again.
        FrameLayout.LayoutParams lp =
            new FrameLayout.LayoutParams(DensityUtils.measureWidth(titleView),
                DensityUtils.dp2px(mContext, 26));

        lp.topMargin = DensityUtils.dp2px(mContext, 7);
        lp.gravity = Gravity.RIGHT|Gravity.TOP;
        lp.rightMargin=DensityUtils.dp2px(mContext,20);

        container.setLayoutParams(lp);

        int bgColor;
        if (!TextUtils.isEmpty(this.bgColor)) {
            bgColor = Color.parseColor(this.bgColor);
        } else {
            bgColor =Color.parseColor(defaultColor);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(bgColor);
        // The left corners are rounded and the right end under the icon is square, because the
        // top-right and bottom-right pairs have a zero x radius.
        float r = DensityUtils.dp2px(mContext, 13);
        gradientDrawable.setCornerRadii(
            new float[]{r, r, 0, r, 0, r, r, r});
        gradientDrawable.setStroke(1, bgColor);
        titleView.setBackgroundDrawable(gradientDrawable);

        // The padding is swapped so the wider 25dp gap faces the icon on the right.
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
        // Cached by setTitle and not measured again, so it can lag behind later changes to the
        // text or padding.
        return totalWidth;
    }

    @Override
    public final int getTextWidth() {

        // Measured on every call, so it reflects the text and padding as they are now.
        return DensityUtils.measureWidth(titleView);
    }


}
