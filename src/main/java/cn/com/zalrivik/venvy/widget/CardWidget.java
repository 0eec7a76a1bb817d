/*
 * Draws a fanned stack of rounded card layers, with a loading image and a tinted icon on top, plus
 * a text bubble that slides out beside the stack. initView builds the children, and setSize gives
 * the six card layers the widget's width and height. alignLeft or alignRight then rotate those
 * layers about a bottom corner, grow the widget by the slant and bubble sizes, hide the bubble
 * under the stack and start a scale-in on the whole widget. When that scale-in ends,
 * SlideInLeftListener or SlideInRightListener slides the message back out. setBgColor, setSize and
 * both align methods use the child fields without null checks, so initView must have run first.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.animation.ObjectAnimator;
import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.view.ComposedImageView;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

public final class CardWidget extends BaseIvaWidget {
    private View topBorderView;
    private View leftBorderView;
    private GifImageView loadingImage;
    private ComposedImageView iconImage;
    /**
     * Package-private so SlideInLeftListener and SlideInRightListener can animate the message text
     * directly once the scale-in ends.
     */
    TextView messageText;
    private View shadowView;
    private View rightShadowView;
    private FrameLayout textContainer;

    public CardWidget(Context context) {
        super(context);
    }

    @Override
    public final void setIconUrl(String iconUrl) {
        super.setIconUrl(iconUrl);
        // A null or empty URL leaves the loading resource set in initView in place; only a
        // non-empty URL replaces it.
        if (!TextUtils.isEmpty(iconUrl)) {
            if (loadingImage != null) {
                loadingImage.setImageUrl(iconUrl);
            }
        }
    }

    @Override
    public final void setBgColor(String themeColor) {
        super.setBgColor(themeColor);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and does
        // so before any child view is changed here.
        int color = Color.parseColor(themeColor);
        int colorText = Color.parseColor(themeColor);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(colorText);
        gradientDrawable.setCornerRadius(10);
        gradientDrawable.setStroke(1, color);
        // One drawable instance backs both border layers, so they always show the same fill and
        // stroke; the two shadow layers keep the colours from initView.
        topBorderView.setBackgroundDrawable(gradientDrawable);
        leftBorderView.setBackgroundDrawable(gradientDrawable);
        loadingImage.setBorderColor(Color.parseColor(themeColor));
        // The icon is re-tinted with the value from ThemeColor, not with the themeColor argument.
        iconImage.tintResource(ResourceUtils.getImageId(mContext,"venvy_iva_sdk_card_default"), ThemeColor.getThemeColor());
    }

    /**
     * Horizontal room the tilted card needs, as height times the sine of the angle in radians. For
     * example, height 100 gives 100 * sin(0.2617), about 25 px.
     */
    public final int getSlantOffset() {
        return (int) (height * Math.sin(0.26166666666666666));
    }

    /**
     * Extra height the tilt adds, as width times the tangent of the angle in radians. For example,
     * width 100 gives 100 * tan(0.2093), about 21 px.
     */
    public final int getSlantHeight() {
        return (int) (width * Math.tan(0.20933333333333334));
    }

    @Override
    public final void alignLeft() {
        // One params object, width by height at the bottom, is shared by all six card layers
        // below; its leftMargin is filled in once the slant is known.
        FrameLayout.LayoutParams propertiesLayoutParams = new FrameLayout.LayoutParams(width, height);
        propertiesLayoutParams.gravity = Gravity.BOTTOM;
        // The bubble size follows the card height. For example, height 100 with 6 dp and 10 dp at
        // density 2 gives a 39 px tall, 80 px wide bubble.
        int textHeight = (int)(height * 0.27) + DensityUtils.dip2px(mContext, 6.0f);
        int textWidth = (int)(height * 0.6)+DensityUtils.dip2px(mContext, 10.0f);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(textWidth, textHeight);
        textParams.gravity = Gravity.BOTTOM;

        // Text size follows the card height in pixels, for example 11 px for height 100.
        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(height * 0.11));

        //底部左边视图动画
        leftBorderView.setPivotY(height);
        // Each layer pivots on its bottom-left corner, so a negative rotation leans its top to the
        // left while the bottom edge stays put; the border and shadow layers turn half as far as
        // the image and icon, which fans the stack out.
        leftBorderView.setPivotX(0.0f);
        leftBorderView.animate().rotation(-7.5f).setDuration(500).start();

        //底部右边视图动画
        rightShadowView.setPivotY(height);
        rightShadowView.setPivotX(0.0f);
        rightShadowView.animate().rotation(-7.5f).setDuration(500).start();

        //图片动画
        loadingImage.setPivotY(height);
        loadingImage.setPivotX(0.0f);
        loadingImage.animate().rotation(-15).setDuration(500).start();

        //图标动画
        iconImage.setPivotY(height);
        iconImage.setPivotX(0.0f);
        iconImage.animate().rotation(-15).setDuration(500).start();

        // The bubble uses a fixed colour that setBgColor does not change.
        int color = Color.parseColor("#C8000000");
        int colorText = Color.parseColor("#C8000000");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(colorText);
        // Radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left; only the
        // right-hand corners get both radii, so the bubble is square where it meets the card and
        // round at its outer end. For example, textHeight 39 gives a radius of 19 px by integer
        // division.
        gradientDrawable.setCornerRadii(new float[]{0, 0, textHeight / 2, textHeight / 2,
                textHeight / 2, textHeight / 2, textHeight / 2, 0});
        gradientDrawable.setStroke(1, color);
        messageText.setBackgroundDrawable(gradientDrawable);
        // The extra right padding of a quarter of textHeight, 9 px for textHeight 39, keeps the
        // text clear of the rounded end.
        messageText.setPadding(DensityUtils.dip2px(mContext, 5.0f), 3, DensityUtils.dip2px(mContext, 5.0f) + (textHeight / 4), 3);

        int slantOffset = getSlantOffset();
        int slantHeight = getSlantHeight();
        // The widget grows to hold the leaning stack and the bubble: with width and height 100 and
        // the 80 px bubble, it becomes 100 + 25 + 80 = 205 px wide and 100 + 21 = 121 px tall.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width + slantOffset + textWidth, height + slantHeight);

        // The bubble starts just past the right edge of the shifted stack and sits a quarter of
        // the card height above the bottom.
        textParams.leftMargin = width + slantOffset;
        textParams.bottomMargin = (int)(height * 0.25);

        // Shifting the layers right by slantOffset leaves room for the tops that lean left, so
        // they are not cut off at the widget's left edge.
        propertiesLayoutParams.leftMargin = slantOffset;
        topBorderView.setLayoutParams(propertiesLayoutParams);
        shadowView.setLayoutParams(propertiesLayoutParams);
        leftBorderView.setLayoutParams(propertiesLayoutParams);
        rightShadowView.setLayoutParams(propertiesLayoutParams);
        loadingImage.setLayoutParams(propertiesLayoutParams);
        iconImage.setLayoutParams(propertiesLayoutParams);
        textContainer.setLayoutParams(textParams);
        this.setLayoutParams(layoutParams);

        // A zero-duration move of the message left by the full bubble width puts it under the card
        // layers, which draw over it because textContainer is added first in initView; the
        // listener later moves it back to 0.
        ObjectAnimator.ofFloat(messageText, "translationX", new float[]{
                0, -textWidth
        }).setDuration(0).start();


        // Both scale animations start at once from a tenth of full size, centred on the widget,
        // and their scale factors combine while they run.
        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation;
        scaleAnimation = new ScaleAnimation(0.1f, 1.2f, 0.1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        ScaleAnimation scaleAnimation1;
        scaleAnimation1 = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration(800);
        scaleAnimation1.setFillAfter(true);
        scaleAnimation1.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(scaleAnimation1);

        this.startAnimation(animationSet);

        // When the scale-in ends, SlideInLeftListener moves the message from -textWidth back to 0
        // over 500 ms, sliding the bubble out from under the stack.
        animationSet.setAnimationListener(new SlideInLeftListener(this,textWidth));

    }

    @Override
    public final void alignRight() {
        // Mirrors alignLeft: the layers get a textWidth left margin so the bubble fits on the
        // left, and the slant room is left over on the right.
        FrameLayout.LayoutParams itcv = new FrameLayout.LayoutParams(width, height);
        itcv.gravity = Gravity.BOTTOM;
        // Bubble height uses a quarter of the card height here, against 0.27 in alignLeft; the
        // width is the same value getOffset returns.
        int textHeight = (int)(height * 0.25) + DensityUtils.dip2px(mContext, 6.0f);
        int textWidth = (int) (height * 0.6)+DensityUtils.dip2px(mContext, 10.0f);
        FrameLayout.LayoutParams itcvt = new FrameLayout.LayoutParams(textWidth, textHeight);
        itcvt.gravity = Gravity.BOTTOM;

        messageText.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)(height * 0.11));

        itcvt.bottomMargin = (int)(height * 0.25);
        itcv.leftMargin = textWidth;

        //底部左边视图动画
        leftBorderView.setPivotY(height);
        // Pivoting on the bottom-right corner with a positive rotation leans the tops to the
        // right, into the slantOffset space past the layers.
        leftBorderView.setPivotX(width);
        leftBorderView.animate().rotation(7.5f).setDuration(500).start();


        //底部右边视图动画
        rightShadowView.setPivotY(height);
        rightShadowView.setPivotX(width);
        rightShadowView.animate().rotation(7.5f).setDuration(500).start();

        //图片动画
        loadingImage.setPivotY(height);
        loadingImage.setPivotX(width);
        loadingImage.animate().rotation(15).setDuration(500).start();

        //图标动画
        iconImage.setPivotY(height);
        iconImage.setPivotX(width);
        iconImage.animate().rotation(15).setDuration(500).start();

        topBorderView.setLayoutParams(itcv);
        shadowView.setLayoutParams(itcv);
        leftBorderView.setLayoutParams(itcv);
        rightShadowView.setLayoutParams(itcv);
        loadingImage.setLayoutParams(itcv);
        iconImage.setLayoutParams(itcv);
        textContainer.setLayoutParams(itcvt);

        int color = Color.parseColor("#C8000000");
        int colorText = Color.parseColor("#C8000000");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(colorText);
        // Mirror of alignLeft's radii: top-left and bottom-left are fully round, while the corners
        // facing the card have a zero x radius and stay square.
        gradientDrawable.setCornerRadii(new float[]{textHeight / 2, textHeight / 2, 0, textHeight / 2, 0,
                textHeight / 2, textHeight / 2, textHeight / 2});
        gradientDrawable.setStroke(1, color);
        messageText.setBackgroundDrawable(gradientDrawable);
        // The extra quarter of textHeight goes on the left here, beside the rounded end.
        messageText.setPadding(DensityUtils.dip2px(mContext, 5.0f) + (textHeight / 4), 3, DensityUtils.dip2px(mContext, 5.0f), 3);

        int slantOffset = getSlantOffset();
        int slantHeight = getSlantHeight();
        // Same total size as alignLeft, but the layers sit at textWidth, so the spare slantOffset
        // strip is on the right.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(slantOffset + width + textWidth, height + slantHeight);

        this.setLayoutParams(layoutParams);

        // Moving the message right by textWidth hides it under the card layers until
        // SlideInRightListener brings it back to 0.
        ObjectAnimator.ofFloat(messageText, "translationX", new float[]{
                0, textWidth
        }).setDuration(0).start();

        AnimationSet animationSet = new AnimationSet(true);
        ScaleAnimation scaleAnimation;
        scaleAnimation = new ScaleAnimation(0.1f, 1.2f, 0.1f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(400);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setInterpolator(new AccelerateInterpolator());
        ScaleAnimation scaleAnimation1;
        scaleAnimation1 = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation1.setDuration(800);
        scaleAnimation1.setFillAfter(true);
        scaleAnimation1.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(scaleAnimation1);

        this.startAnimation(animationSet);
        // On end, SlideInRightListener slides the message from +textWidth back to 0 over 500 ms.
        animationSet.setAnimationListener(new SlideInRightListener(this,textWidth));
    }

    @Override
    public final void stopAnimations() {
        super.stopAnimations();
        // clearAnimation ends only Animation objects started with startAnimation, such as the
        // scale-in set; the rotations from animate() and the ObjectAnimator slides are property
        // animators and are not stopped by it.
        messageText.clearAnimation();
        this.clearAnimation();
    }

    /**
     * Returns the bubble width that both align methods use, so callers can know it without laying
     * out; for example, height 100 at density 2 gives 60 + 20 = 80 px.
     */
    public final int getOffset() {
        return (int)(height * 0.6)+DensityUtils.dip2px(mContext, 10.0f);
    }

    @Override
    public final void initView(Context context) {
        // Children are created and added after super.initView, and the add order sets the drawing
        // order: textContainer at the bottom, then the four card layers, then loadingImage and
        // iconImage on top.
        super.initView(context);

        topBorderView = new View(context);
        // Both border layers and the loading image's border start with one fixed colour that
        // setBgColor later replaces; the two shadow layers keep their own fixed colours.
        int color = Color.parseColor("#b74615");
        int colorText = Color.parseColor("#b74615");
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(colorText);
        gradientDrawable.setCornerRadius(10);
        gradientDrawable.setStroke(1, color);
        topBorderView.setBackgroundDrawable(gradientDrawable);

        shadowView = new View(context);
        int color1 = Color.parseColor("#4D000000");
        int colorText1 = Color.parseColor("#4D000000");
        GradientDrawable gradientDrawable1 = new GradientDrawable();
        gradientDrawable1.setColor(colorText1);
        gradientDrawable1.setCornerRadius(10);
        gradientDrawable1.setStroke(1, color1);
        shadowView.setBackgroundDrawable(gradientDrawable1);

        //左侧视图
        leftBorderView = new View(mContext);
        int color2 = Color.parseColor("#b74615");
        int colorText2 = Color.parseColor("#b74615");
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setColor(colorText2);
        gradientDrawable2.setCornerRadius(10);
        gradientDrawable2.setStroke(1, color2);
        leftBorderView.setBackgroundDrawable(gradientDrawable2);

        rightShadowView = new View(context);
        int color3 = Color.parseColor("#33000000");
        int colorText3 = Color.parseColor("#33000000");
        GradientDrawable gradientDrawable3 = new GradientDrawable();
        gradientDrawable3.setColor(colorText3);
        gradientDrawable3.setCornerRadius(10);
        gradientDrawable3.setStroke(1, color3);
        rightShadowView.setBackgroundDrawable(gradientDrawable3);

        loadingImage = new GifImageView(mContext);
        loadingImage.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_small_loading"));
        loadingImage.setScaleType(ImageView.ScaleType.FIT_XY);
        loadingImage.setCornerRadius(10);
        loadingImage.setBorderWidth(1);
        loadingImage.setBorderColor(Color.parseColor("#b74615"));
        loadingImage.mutateBackground(true);

        iconImage = new ComposedImageView(mContext);
        iconImage.setScaleType(ImageView.ScaleType.FIT_XY);
        iconImage.tintResource(ResourceUtils.getImageId(mContext,"venvy_iva_sdk_card_default"),ThemeColor.getThemeColor());

        textContainer = new FrameLayout(mContext);
        messageText = new TextView(mContext);
        // Placeholder two-line message; nothing in this class replaces it.
        messageText.setText("收集卡牌\n获得奖励");
        messageText.setMaxEms(8);
        messageText.setMaxLines(2);
        messageText.setTextColor(Color.WHITE);
        messageText.setGravity(Gravity.CENTER);

        textContainer.addView(messageText);

        addView(textContainer);
        addView(topBorderView);
        addView(shadowView);
        addView(leftBorderView);
        addView(rightShadowView);
        addView(loadingImage);
        addView(iconImage);
    }

    @Override
    public final void setSize(int width, int height) {
        super.setSize(width, height);
        // One params object sized width by height is shared by the six card layers; textContainer
        // is sized only by alignLeft or alignRight, which also replace these params.
        FrameLayout.LayoutParams dimensionsLayoutParams = new FrameLayout.LayoutParams(width, height);
        topBorderView.setLayoutParams(dimensionsLayoutParams);
        shadowView.setLayoutParams(dimensionsLayoutParams);
        leftBorderView.setLayoutParams(dimensionsLayoutParams);
        rightShadowView.setLayoutParams(dimensionsLayoutParams);
        loadingImage.setLayoutParams(dimensionsLayoutParams);
        iconImage.setLayoutParams(dimensionsLayoutParams);
    }
}
