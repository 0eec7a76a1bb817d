/*
 * Shows a title in a pill-shaped bar with a round 40 dp icon overlapping one end. setIconUrl loads
 * the icon from a URL or falls back to a bundled image picked by the type code given to the
 * constructor. setBgColor stores a converted hex colour that alignLeft and alignRight later paint
 * onto the bar. Those align methods put the icon in the top-left or top-right corner, tuck the bar
 * 20 dp under it, round the bar's outer end and start a slide-in. setTitle sets the text and
 * recomputes totalWidth.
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
import cn.com.zalrivik.venvy.util.TimeUtils;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

public final class IvaTitleWidget extends BaseIvaWidget {

    private TextView titleText;
    private FrameLayout textContainer;
    private GifImageView iconImage;
    /**
     * Hides the inherited mContext; it is assigned in initView and is the context every method
     * here reads.
     */
    private Context mContext;
    /**
     * Type code from the constructor, used only to pick a fallback icon.
     */
    private int mIvaType = 1;
    /**
     * Hex colour from setBgColor; while it is null or empty the align methods use the inherited
     * defaultColor.
     */
    private String themeColorHex = null;

    public IvaTitleWidget(Context context, int venvyType) {
        super(context);
        mIvaType = venvyType;
    }

    @Override
    public final void setIconUrl(String iconUrl) {
        super.setIconUrl(iconUrl);
        // The literal string "null" counts as no URL, just like null or empty.
        if(!TextUtils.isEmpty(iconUrl) && !iconUrl.equals("null")) {
            if (iconImage != null) {
                iconImage.setImageUrl(iconUrl);
            }
        }else{
            // Without a URL the icon comes from the type code: 1 and 2 share one image, and 8,
            // 101, 102 and 103 each have their own. Any other code keeps the current image, which
            // is the loading image from initView unless a URL was loaded before.
            if(mIvaType == 1 && iconImage != null){
                iconImage.setImageResource(ResourceUtils.getImageId(mContext,"venvy_iva_sdk_icon_baike"));
            }else if(mIvaType == 8 && iconImage != null){
                iconImage.setImageResource(ResourceUtils.getImageId(mContext,"venvy_iva_sdk_icon_ad"));
            }else if(mIvaType == 2 && iconImage != null){
                iconImage.setImageResource(ResourceUtils.getImageId(mContext,"venvy_iva_sdk_icon_baike"));
            }else if(mIvaType == 101 && iconImage != null){
                iconImage.setImageResource(ResourceUtils.getImageId(mContext,"venvy_iva_sdk_icon_figure"));
            }else if(mIvaType == 102 && iconImage != null){
                iconImage.setImageResource(ResourceUtils.getImageId(mContext,"venvy_iva_sdk_icon_site"));
            }else if(mIvaType == 103 && iconImage != null){
                iconImage.setImageResource(ResourceUtils.getImageId(mContext,"venvy_iva_sdk_icon_googs"));
            }
        }
    }

    @Override
    public final void setBgColor(String themeColor) {
        super.setBgColor(themeColor);
        if (!TextUtils.isEmpty(themeColor)) {
            // Only the converted value is kept; an empty argument leaves any earlier colour in
            // place.
            themeColorHex = TimeUtils.rgbaToHex(themeColor);
        }
    }

    @Override
    public final void alignLeft() {
        super.alignLeft();
        // The bar is 26 dp tall, 7 dp from the top and 20 dp from the left, so the 40 dp icon at
        // the top-left covers its first 20 dp and overhangs it by 7 dp above and below.
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(mContext, 26.0f));
        textParams.topMargin = DensityUtils.dip2px(mContext, 7.0f);
        textParams.gravity = Gravity.TOP | Gravity.LEFT;
        textParams.leftMargin = DensityUtils.dip2px(mContext, 20.0f);
        textContainer.setLayoutParams(textParams);

        FrameLayout.LayoutParams itcvt = new FrameLayout.LayoutParams(DensityUtils.dip2px(mContext, 40.0f), DensityUtils.dip2px(mContext, 40.0f));
        itcvt.gravity = Gravity.TOP | Gravity.LEFT;
        iconImage.setLayoutParams(itcvt);

        // Color.parseColor throws IllegalArgumentException if the stored or default string is not
        // a colour it can parse.
        int color;
        if (!TextUtils.isEmpty(themeColorHex)) {
            color = Color.parseColor(themeColorHex);
        } else {
            color = Color.parseColor(defaultColor);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        // A radius of 13 dp is half the 26 dp bar height, so the right-hand end is a full
        // semicircle; the left corners have a zero radius and stay square under the icon.
        gradientDrawable.setCornerRadii(new float[]{0, 0,DensityUtils.dip2px(mContext, 13.0f),
                DensityUtils.dip2px(mContext, 13.0f),DensityUtils.dip2px(mContext, 13.0f), DensityUtils.dip2px(mContext, 13.0f),
                DensityUtils.dip2px(mContext, 13.0f), 0});
        gradientDrawable.setStroke(1, color);
        titleText.setBackgroundDrawable(gradientDrawable);
        // 25 dp of left padding keeps the text clear of the 20 dp that the icon covers.
        titleText.setPadding(DensityUtils.dip2px(mContext, 25.0f),DensityUtils.dip2px(mContext, 3.0f),
                DensityUtils.dip2px(mContext, 10.0f), DensityUtils.dip2px(mContext, 3.0f));
        titleText.startAnimation(AnimationFactory.leftInAnimation());
    }

    @Override
    public final void alignRight() {
        super.alignRight();
        FrameLayout.LayoutParams itcvt = new FrameLayout.LayoutParams(DensityUtils.dip2px(mContext, 40.0f),DensityUtils.dip2px(mContext, 40.0f));
        itcvt.gravity = Gravity.TOP | Gravity.RIGHT;
        iconImage.setLayoutParams(itcvt);

        // Here the bar takes the measured title width instead of WRAP_CONTENT and sits 20 dp from
        // the right, under the icon in the top-right corner.
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(DensityUtils.getViewWidth(titleText),DensityUtils.dip2px(mContext, 26.0f));
        textParams.topMargin = DensityUtils.dip2px(mContext, 7.0f);
        textParams.gravity = Gravity.TOP | Gravity.RIGHT;
        textParams.rightMargin = DensityUtils.dip2px(mContext, 20.0f);
        textContainer.setLayoutParams(textParams);

        int color;
        if (!TextUtils.isEmpty(themeColorHex)) {
            color = Color.parseColor(themeColorHex);
        } else {
            color = Color.parseColor(defaultColor);
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        // Mirror of alignLeft: the left end is fully rounded and the right corners, under the
        // icon, have a zero x radius.
        gradientDrawable.setCornerRadii(new float[]{DensityUtils.dip2px(mContext, 13.0f),DensityUtils.dip2px(mContext, 13.0f),
                0,DensityUtils.dip2px(mContext, 13.0f),0,DensityUtils.dip2px(mContext, 13.0f),
                DensityUtils.dip2px(mContext, 13.0f),DensityUtils.dip2px(mContext, 13.0f)});
        gradientDrawable.setStroke(1, color);
        titleText.setBackgroundDrawable(gradientDrawable);
        // Padding is mirrored, so the 25 dp side faces the icon.
        titleText.setPadding(DensityUtils.dip2px(mContext, 10.0f),DensityUtils.dip2px(mContext, 3.0f),
                DensityUtils.dip2px(mContext, 25.0f), DensityUtils.dip2px(mContext, 3.0f));
        titleText.startAnimation(AnimationFactory.rightInAnimation());
    }

    @Override
    public final int getTotalWidth() {
        // The base result is discarded; the value returned is whatever setTitle last stored.
        super.getTotalWidth();
        return totalWidth;
    }

    @Override
    public final int getTextOffset() {
        super.getTextOffset();
        // Title width less the 20 dp the icon overlaps; for example, a 200 px title at density 2
        // gives 200 - 40 = 160 px.
        return DensityUtils.getViewWidth(titleText)-DensityUtils.dip2px(mContext,20.0f);
    }


    @Override
    public final void initView(Context context) {
        super.initView(context);
        // Stored only here, so methods that read mContext work only after initView.
        mContext = context;

        textContainer = new FrameLayout(mContext);
        // The default layout is the same one alignLeft sets.
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dip2px(mContext, 26.0f));
        textParams.topMargin = DensityUtils.dip2px(mContext, 7.0f);
        textParams.gravity = Gravity.TOP | Gravity.LEFT;
        textParams.leftMargin = DensityUtils.dip2px(mContext, 20.0f);
        textContainer.setLayoutParams(textParams);

        titleText = new TextView(mContext);
        titleText.setSingleLine();
        titleText.setGravity(Gravity.CENTER);
        titleText.setMinWidth(DensityUtils.dip2px(mContext, 40.0f));
        titleText.setTextColor(Color.WHITE);
        // setTextSize with a single argument takes sp, so this is 14 sp.
        titleText.setTextSize(14);
        titleText.setLines(2);
        titleText.setPadding(DensityUtils.dip2px(mContext, 25.0f),DensityUtils.dip2px(mContext, 3.0f)
                ,DensityUtils.dip2px(mContext, 10.0f), DensityUtils.dip2px(mContext, 3.0f));
        FrameLayout.LayoutParams textLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        titleText.setLayoutParams(textLayoutParams);
        textContainer.addView(titleText);

        iconImage = new GifImageView(mContext);
        iconImage.setOval(true);
        // Shows a loading image until setIconUrl replaces it.
        iconImage.setImageResource(ResourceUtils.getImageId(mContext,"venvy_iva_sdk_icon_loading"));
        FrameLayout.LayoutParams itcvt = new FrameLayout.LayoutParams(DensityUtils.dip2px(mContext, 40.0f),DensityUtils.dip2px(mContext, 40.0f));
        iconImage.setLayoutParams(itcvt);

        // The icon is added last, so it draws over the end of the bar.
        this.addView(textContainer);
        this.addView(iconImage);
    }

    @Override
    public final void setTitle(String venvyIvaTitle) {
        super.setTitle(venvyIvaTitle);
        if (!TextUtils.isEmpty(venvyIvaTitle) && titleText != null) {
            // Titles of up to 15 chars are set as they are; longer ones are capped at 15 ems and
            // cut with an ellipsis at the end.
            if(venvyIvaTitle.length() <=15){
                titleText.setText(venvyIvaTitle);
            }else{

                titleText.setMaxEms(15);
                titleText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                titleText.setText(venvyIvaTitle);
            }
        }
        // Recomputed even when the title is empty: the bar width plus the 20 dp it is inset under
        // the icon.
        totalWidth = DensityUtils.getViewWidth(titleText)+DensityUtils.dip2px(mContext, 20.0f);

    }

}
