/*
 * Builds and animates a tip bubble that points from a pulsing marker at an anchor to a round icon
 * and a one-line text label. The constructor creates the whole view tree once, with every animated
 * part hidden. updateLayout then places the bubble, pulse and connecting line for the anchor and
 * picks the LEFT or RIGHT side. playAnimations reveals the parts in timed steps through
 * TipAnimationHandler, which reads this class's package-visible views and animators. The playing
 * flag is shared with that handler: while it is set, updateLayout ignores new positions, and the
 * handler's last step clears it.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import cn.com.zalrivik.venvy.layout.Side;
import cn.com.zalrivik.venvy.listener.ActionListener;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.TimeUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

public final class BubbleTipView extends FrameLayout {
  /**
   * Parsed by Color.parseColor as #AARRGGBB; it backs the text only while tipBgColor is empty.
   */
  protected String defaultBgColor = "#C8000000";           // 默认背景颜色

  private FrameLayout.LayoutParams pulseParams;            // 脉冲布局参数
  private FrameLayout.LayoutParams textViewParams;         // 文本视图布局参数
  private FrameLayout.LayoutParams iconLayoutParams;       // 图标布局参数
  private FrameLayout.LayoutParams textLayoutParams;       // 文本容器布局参数
  private FrameLayout.LayoutParams rootParams;             // 根布局参数
  private FrameLayout.LayoutParams tipLineParams;          // 提示线布局参数
  GifImageView waveNormal;                                 // 正常波纹视图
  Side direction;                                          // 显示方向
  GifImageView waveSecondTwo;                              // 第二波纹视图（第二个）
  GifImageView waveSecondOne;                              // 第二波纹视图（第一个）
  WaveImageView tipLineView;                                // 提示线视图
  AnimatorSet waveTwoAnimation;                          // 波纹2动画
  private FrameLayout textLayout;                          // 文本容器布局
  /**
   * Set by playAnimations and cleared by stopAnimations or the handler's step 6; updateLayout
   * returns early while it is true, so the layout cannot move mid-sequence.
   */
  boolean playing = false;                                  // 是否正在播放动画
  /**
   * Fixed at construction and read only there, to pick the icon.
   */
  private int tipType = 1;                                 // 提示类型
  AnimatorSet waveOneAnimation;                          // 波纹1动画
  GifImageView waveTwo;                                    // 波纹视图2
  private float spareA = 0.0F;                             // 备用参数A
  GifImageView waveOne;                                    // 波纹视图1
  private float targetHeight = 0.0F;                       // 目标高度
  private Context context;                                 // 上下文
  private float sideOffset = 0.0F;                         // 侧边偏移量
  private float anchorX = 0.0F;                            // 锚点X坐标
  private float spareC = 0.0F;                             // 备用参数C
  GifImageView iconView;                                   // 图标视图
  private FrameLayout pulseLayout;                         // 脉冲动画布局
  private float anchorY = 0.0F;                            // 锚点Y坐标
  private FrameLayout bubbleLayout;                        // 气泡布局
  private FrameLayout iconLayout;                          // 图标布局
  private float containerHeight = 0.0F;                    // 容器高度
  private boolean layoutReady = false;                     // 布局是否就绪
  private FrameLayout rootLayout;                          // 根布局
  private FrameLayout.LayoutParams bubbleParams;           // 气泡布局参数
  /**
   * Handler() binds to the looper of the thread that builds the view, so the view must be
   * constructed on a looper thread such as the main thread; the delayed steps run there.
   */
  private Handler mFirstHandler = new TipAnimationHandler(this);  // 动画处理Handler
  AnimatorSet waveSecondTwoAnimation;                    // 第二波纹（第二个）动画组
  AnimatorSet waveSecondOneAnimation;                    // 第二波纹（第一个）动画组
  private AnimatorSet normalAnimation;                   // 正常波纹动画组（缩放与透明度）
  TextView textView;                                       // 文本视图
  /**
   * Stays null until setTipBgColor gets a non-empty value; only updateLayout reads it, so a new
   * color appears after the next layout pass.
   */
  private String tipBgColor = null;                        // 提示背景颜色
  private float targetWidth = 0.0F;                        // 目标宽度
  private float containerWidth = 0.0F;                     // 容器宽度
  private float spareB = 0.0F;                             // 备用参数B

  /**
   * All visible parts start INVISIBLE, and every animator is built here once so that
   * playAnimations and the handler can start them later.
   */
  public BubbleTipView(Context context, int type) {
    super(context);
    this.context = context;
    this.tipType = type;

    // 初始化根布局
    this.rootLayout = new FrameLayout(this.context);
    this.rootParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    this.rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
    addView(this.rootLayout, this.rootParams);

    // 初始化气泡布局
    this.bubbleLayout = new FrameLayout(this.context);
    // Fixed at 300x60dp, with the 60dp icon at one end and the 240dp text box at the other; the
    // right-side margin in updateLayout subtracts this same 300dp.
    this.bubbleParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(this.context, 300.0F), DensityUtils.dpToPx(this.context, 60.0F));
    // Gravity.TOP | Gravity.LEFT, so the margins set in updateLayout are measured from the
    // top-left corner.
    this.bubbleParams.gravity = Gravity.TOP | Gravity.LEFT;
    this.rootLayout.addView(this.bubbleLayout, this.bubbleParams);

    // 初始化文本容器布局
    this.textLayout = new FrameLayout(this.context);
    this.textLayoutParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(this.context, 240.0F), DensityUtils.dpToPx(this.context, 60.0F));
    this.bubbleLayout.addView(this.textLayout, this.textLayoutParams);

    // 初始化文本视图
    this.textView = new TextView(this.context);
    // A single line capped at 15 ems and ellipsized at the end, so long tips are cut instead of
    // wrapping out of the 60dp-tall box.
    this.textView.setSingleLine();
    this.textView.setTextSize(14.0F);
    this.textView.setMaxEms(15);
    this.textView.setEllipsize(TextUtils.TruncateAt.END);
    // Stays hidden until the handler's step 5 slides it in.
    this.textView.setVisibility(View.INVISIBLE);
    this.textView.setTextColor(Color.parseColor("#FFFFFF"));
    this.textViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    this.textLayout.addView(this.textView, this.textViewParams);

    // 初始化图标布局
    this.iconLayout = new FrameLayout(this.context);
    this.iconLayoutParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(this.context, 60.0F), DensityUtils.dpToPx(this.context, 60.0F));
    this.bubbleLayout.addView(this.iconLayout, this.iconLayoutParams);

    // 初始化第二波纹视图1
    this.waveSecondOne = new GifImageView(this.context);
    this.waveSecondOne.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_wave_second"));
    FrameLayout.LayoutParams waveSecondOneParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(this.context, 40.0F), DensityUtils.dpToPx(this.context, 40.0F));
    this.waveSecondOne.setVisibility(View.INVISIBLE);
    // Gravity.CENTER: each wave is centred in its 60dp parent so the 1.5x scale grows evenly
    // from the middle.
    waveSecondOneParams.gravity = Gravity.CENTER;
    this.iconLayout.addView(this.waveSecondOne, waveSecondOneParams);

    // 初始化第二波纹视图2
    this.waveSecondTwo = new GifImageView(this.context);
    this.waveSecondTwo.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_wave_second"));
    FrameLayout.LayoutParams waveSecondTwoParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(this.context, 40.0F), DensityUtils.dpToPx(this.context, 40.0F));
    this.waveSecondTwo.setVisibility(View.INVISIBLE);
    waveSecondTwoParams.gravity = Gravity.CENTER;
    this.iconLayout.addView(this.waveSecondTwo, waveSecondTwoParams);

    // 初始化图标视图
    this.iconView = new GifImageView(this.context);
    this.iconView.setOval(true);
    this.iconView.setVisibility(View.INVISIBLE);
    // Only these five types get a built-in icon; any other type leaves the image empty unless
    // setIconImage later loads a URL.
    if (this.tipType == 8) {
      this.iconView.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_ad"));
    } else if (this.tipType == 1) {
      this.iconView.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_baike"));
    } else if (this.tipType == 101) {
      this.iconView.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_figure"));
    } else if (this.tipType == 102) {
      this.iconView.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_site"));
    } else if (this.tipType == 103) {
      this.iconView.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_googs"));
    }
    FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(this.context, 40.0F), DensityUtils.dpToPx(this.context, 40.0F));
    iconParams.gravity = Gravity.CENTER;
    // Added after the two inner rings, so the icon draws above them.
    this.iconLayout.addView(this.iconView, iconParams);

    // 初始化脉冲动画布局
    this.pulseLayout = new FrameLayout(this.context);
    // Positioned at the anchor by updateLayout; because the box is 60dp tall, updateLayout raises
    // the anchor by 30dp to centre the box on it vertically.
    this.pulseParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(this.context, 60.0F), DensityUtils.dpToPx(this.context, 60.0F));
    this.rootLayout.addView(this.pulseLayout, this.pulseParams);

    // 初始化脉冲波纹视图
    this.waveOne = new GifImageView(this.context);
    this.waveOne.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_wave"));
    FrameLayout.LayoutParams waveOneParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(this.context, 30.0F), DensityUtils.dpToPx(this.context, 30.0F));
    this.waveOne.setVisibility(View.INVISIBLE);
    waveOneParams.gravity = Gravity.CENTER;
    this.pulseLayout.addView(this.waveOne, waveOneParams);

    this.waveTwo = new GifImageView(this.context);
    this.waveTwo.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_wave"));
    FrameLayout.LayoutParams waveTwoParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(this.context, 30.0F), DensityUtils.dpToPx(this.context, 30.0F));
    this.waveTwo.setVisibility(View.INVISIBLE);
    waveTwoParams.gravity = Gravity.CENTER;
    this.pulseLayout.addView(this.waveTwo, waveTwoParams);

    // 初始化正常波纹（中心圆点动画）
    this.waveNormal = new GifImageView(this.context);
    this.waveNormal.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_wave_normal"));
    FrameLayout.LayoutParams waveNormalParams = new FrameLayout.LayoutParams(DensityUtils.dpToPx(this.context, 30.0F), DensityUtils.dpToPx(this.context, 30.0F));
    this.waveNormal.setVisibility(View.INVISIBLE);
    waveNormalParams.gravity = Gravity.CENTER;
    // Added last, so the centre dot draws over the two expanding rings.
    this.pulseLayout.addView(this.waveNormal, waveNormalParams);

    // 创建正常波纹动画组
    ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(this.waveNormal, "scaleX", new float[]{0.0F, 1.0F});
    scaleXAnim.setDuration(1500L);
    ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(this.waveNormal, "scaleY", new float[]{0.0F, 1.0F});
    scaleYAnim.setDuration(1500L);
    ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this.waveNormal, "alpha", new float[]{0.0F, 1.0F});
    AnimatorSet animatorGroup = new AnimatorSet();
    animatorGroup.play(scaleXAnim).with(scaleYAnim);
    // Ties the alpha fade-in to the scale animators, so all three start together.
    animatorGroup.play(scaleXAnim).with(alphaAnim);
    this.normalAnimation = animatorGroup;

    // 初始化波纹动画
    this.waveOneAnimation = createPulseAnimator(this.waveOne);
    this.waveTwoAnimation = createPulseAnimator(this.waveTwo);

    // 初始化提示线视图
    this.tipLineView = new WaveImageView(this.context);
    this.tipLineParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    this.tipLineParams.gravity = Gravity.TOP | Gravity.LEFT;
    // Added after the bubble and the pulse, so the line draws over both.
    this.rootLayout.addView(this.tipLineView, this.tipLineParams);

    // 初始化第二波纹动画
    this.waveSecondOneAnimation = createPulseAnimator(this.waveSecondOne);
    this.waveSecondTwoAnimation = createPulseAnimator(this.waveSecondTwo);
  }

  /**
   * Measures the text at its natural size with no limits and adds 24px; the handler's step 5 uses
   * the result as the distance the text slides. The measured width includes the padding that
   * updateLayout sets, so the value depends on the side laid out last.
   */
  int measureTextWidth() {
    int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    this.textView.measure(widthSpec, heightSpec);
    return this.textView.getMeasuredWidth() + 24;
  }

  /**
   * Solid fill with a 45px corner radius; the zero-width stroke draws no outline.
   */
  private static GradientDrawable createRoundedBackground(int color) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(color);
    drawable.setCornerRadius(45.0F);
    drawable.setStroke(0, color);
    return drawable;
  }

  /**
   * Ring pulse: it scales from 1 to 1.5 over 1500ms while fading from 1 to 0 over 2000ms. All
   * three animators start together, so the set ends at 2000ms, and the ring fades at full size for
   * the last 500ms.
   */
  private static AnimatorSet createPulseAnimator(View target) {
    ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(target, "scaleX", new float[]{1.0F, 1.5F});
    scaleXAnim.setDuration(1500L);
    ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(target, "scaleY", new float[]{1.0F, 1.5F});
    scaleYAnim.setDuration(1500L);
    ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(target, "alpha", new float[]{1.0F, 0.0F});
    alphaAnim.setDuration(2000L);

    AnimatorSet group = new AnimatorSet();
    group.play(scaleXAnim).with(scaleYAnim);
    group.play(scaleYAnim).with(alphaAnim);
    return group;
  }

  /**
   * The anchor is given relative to a target area that is treated as centred horizontally in the
   * container, so sideOffset is half the spare width. Nothing changes while playing is set, or
   * when anchorX is not less than containerWidth; in that case the direction from the previous
   * call is kept.
   */
  public final void updateLayout(float anchorX, float anchorY, float containerWidth, float containerHeight, float targetWidth, float targetHeight) {
    if (this.playing) return;

    this.anchorX = anchorX;
    // Raises the anchor by 30dp, half of the 60dp pulse box; an anchor within 30dp of the top is
    // left as it is, which keeps the margin non-negative. Example, if 30dp is 90px: an anchorY of
    // 200 becomes 110, and an anchorY of 60 stays 60.
    if (anchorY > DensityUtils.dpToPx(this.context, 30.0F)) {
      this.anchorY = anchorY - DensityUtils.dpToPx(this.context, 30.0F);
    } else {
      this.anchorY = anchorY;
    }
    this.containerWidth = containerWidth;
    this.containerHeight = containerHeight;
    this.targetWidth = targetWidth;
    this.targetHeight = targetHeight;
    // Example: a 1080 container and a 960 target give 60; a target wider than the container would
    // give a negative value, so it is clamped to 0.
    this.sideOffset = (this.containerWidth - this.targetWidth) / 2.0F;
    if (this.sideOffset < 0.0F) {
      this.sideOffset = 0.0F;
    }
    // An anchor in the left half of the target area puts the bubble on the left. Example: with
    // targetWidth 960, anchorX 300 gives LEFT and anchorX 480 gives RIGHT.
    if (this.containerWidth > this.anchorX) {
      if (this.anchorX < this.targetWidth / 2.0F) {
        this.direction = Side.LEFT;
      } else {
        this.direction = Side.RIGHT;
      }
      this.layoutReady = true;

      // 布局就绪后重新布局
      if (this.layoutReady) {
        if (this.direction == Side.LEFT) {
          // 左侧方向布局
          this.bubbleParams.leftMargin = (int) this.sideOffset;
          this.bubbleParams.topMargin = (int) this.anchorY;
          this.bubbleLayout.setLayoutParams(this.bubbleParams);
          this.textLayoutParams.leftMargin = DensityUtils.dpToPx(this.context, 33.0F);
          this.textLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
          this.textLayout.setLayoutParams(this.textLayoutParams);

          // 设置文本背景
          if (!TextUtils.isEmpty(this.tipBgColor)) {
            this.textView.setBackgroundDrawable(createRoundedBackground(Color.parseColor(this.tipBgColor)));
          } else {
            this.textView.setBackgroundDrawable(createRoundedBackground(Color.parseColor(this.defaultBgColor)));
          }
          // The 20dp left padding starts the text at 53dp, past the 40dp icon centred in the first
          // 60dp; the other sides are given in raw pixels.
          this.textView.setPadding(DensityUtils.dpToPx(this.context, 20.0F), 8, 25, 8);
          this.textViewParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
          // Runs at once with the default duration, moving the still-hidden text sideways by
          // measureTextWidth; the handler's step 5 later animates it to 0.
          ObjectAnimator textAnim = ObjectAnimator.ofFloat(this.textView, "translationX", new float[]{0.0F, measureTextWidth()});
          textAnim.start();
          this.textView.setLayoutParams(this.textViewParams);

          this.iconLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
          this.iconLayout.setLayoutParams(this.iconLayoutParams);

          // The pulse box's left edge is placed at the anchor, shifted by sideOffset into
          // container coordinates.
          this.pulseParams.leftMargin = (int) this.anchorX + (int) this.sideOffset;
          this.pulseParams.topMargin = (int) this.anchorY;
          this.pulseParams.gravity = Gravity.TOP | Gravity.LEFT;
          this.pulseLayout.setLayoutParams(this.pulseParams);

          // The line length is the anchor's distance past 30dp; a negative result is flipped and 0
          // becomes 1, so the width is never zero or negative. Example, if 30dp is 90px: anchorX
          // 300 gives 210, anchorX 40 gives 50, and anchorX 90 gives 1.
          int lineWidth = (int) this.anchorX - DensityUtils.dpToPx(this.context, 30.0F);
          if (lineWidth < 0) {
            lineWidth = -lineWidth;
          } else if (lineWidth == 0) {
            lineWidth = 1;
          }
          this.tipLineParams.width = lineWidth;
          this.tipLineParams.height = DensityUtils.dpToPx(this.context, 60.0F);
          // The line starts 45dp into the bubble, inside the icon's span of 10dp to 50dp, and runs
          // lineWidth toward the pulse.
          this.tipLineParams.leftMargin = DensityUtils.dpToPx(this.context, 45.0F) + (int) this.sideOffset;
          this.tipLineParams.topMargin = (int) this.anchorY;
          this.tipLineView.setLayoutParams(this.tipLineParams);
          // Passes WaveImageView the same width, a 50dp height and the side; the handler's step 3
          // starts its slide with startSlide.
          this.tipLineView.setup(lineWidth, DensityUtils.dpToPx(this.context, 50.0F), this.direction);
        } else {
          // 右侧方向布局
          this.bubbleParams.leftMargin = (int) this.containerWidth - DensityUtils.dpToPx(this.context, 300.0F) - (int) this.sideOffset;
          this.bubbleParams.topMargin = (int) this.anchorY;
          this.bubbleLayout.setLayoutParams(this.bubbleParams);
          this.textLayoutParams.rightMargin = DensityUtils.dpToPx(this.context, 33.0F);
          this.textLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
          this.textLayout.setLayoutParams(this.textLayoutParams);

          // 设置文本背景
          if (!TextUtils.isEmpty(this.tipBgColor)) {
            this.textView.setBackgroundDrawable(createRoundedBackground(Color.parseColor(this.tipBgColor)));
          } else {
            this.textView.setBackgroundDrawable(createRoundedBackground(Color.parseColor(this.defaultBgColor)));
          }
          // Mirrors the left-side padding, so the text ends clear of the icon at the right end.
          this.textView.setPadding(25, 8, DensityUtils.dpToPx(this.context, 20.0F), 8);
          this.textViewParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
          // Same offset as on the left; step 5 starts this side from plus the measured width, so
          // the text enters from the right.
          ObjectAnimator textAnim = ObjectAnimator.ofFloat(this.textView, "translationX", new float[]{0.0F, measureTextWidth()});
          textAnim.start();
          this.textView.setLayoutParams(this.textViewParams);

          this.iconLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
          this.iconLayout.setLayoutParams(this.iconLayoutParams);

          this.pulseParams.leftMargin = (int) this.anchorX + (int) this.sideOffset;
          this.pulseParams.topMargin = (int) this.anchorY;
          this.pulseParams.gravity = Gravity.TOP | Gravity.LEFT;
          this.pulseLayout.setLayoutParams(this.pulseParams);

          // The line spans from 35dp right of the anchor to 50dp in from the bubble's right edge,
          // where the edge of the icon that faces the pulse lies; 85dp is those two offsets added
          // together. Example, with 85dp as 255px: container 1080, anchorX 700 and sideOffset 60
          // give 1080 - 700 - 120 - 255 = 5. Negative and zero widths are handled as on the left.
          int lineWidth = (int) (this.containerWidth - this.anchorX - this.sideOffset * 2.0F) - DensityUtils.dpToPx(this.context, 85.0F);
          if (lineWidth < 0) {
            lineWidth = -lineWidth;
          } else if (lineWidth == 0) {
            lineWidth = 1;
          }
          this.tipLineParams.width = lineWidth;
          this.tipLineParams.height = DensityUtils.dpToPx(this.context, 60.0F);
          this.tipLineParams.leftMargin = (int) this.anchorX + DensityUtils.dpToPx(this.context, 35.0F) + (int) this.sideOffset;
          this.tipLineParams.topMargin = (int) this.anchorY;
          this.tipLineView.setLayoutParams(this.tipLineParams);
          this.tipLineView.setup(lineWidth, DensityUtils.dpToPx(this.context, 50.0F), this.direction);
        }
      }
    }
  }

  /**
   * A tap on the text goes through a ControlClickListener built from this view and the caller's
   * listener; a later call replaces it.
   */
  public final void setTipText(String text, ActionListener listener) {
    this.textView.setText(text);
    this.textView.setClickable(true);
    this.textView.setOnClickListener(new ControlClickListener(this, listener));
  }

  /**
   * An empty or null value is ignored and the last color is kept; the converted string must be one
   * that Color.parseColor accepts, because updateLayout parses it.
   */
  public final void setTipBgColor(String bgColor) {
    if (!TextUtils.isEmpty(bgColor)) {
      this.tipBgColor = TimeUtils.rgbaToHex(bgColor);
    }
  }

  /**
   * Replaces the built-in type icon only when a real URL is given; an empty value or the literal
   * text "null" keeps it. CENTER_CROP fills the oval either way, and the click listener is
   * replaced on every call.
   */
  public final void setIconImage(String iconUrl, ActionListener listener) {
    this.iconView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    if (!TextUtils.isEmpty(iconUrl) && !iconUrl.equals("null")) {
      this.iconView.setImageUrl(iconUrl);
    }
    this.iconView.setOnClickListener(new ButtonClickListener(this, listener));
  }

  /**
   * Timeline from this call: the dot grows at 0ms, the rings start at 1500 and 2000, the line
   * slides and the dot fades at 3000, the icon appears at 4500, the text at 5000, and playing
   * clears at 7000.
   */
  public final void playAnimations() {
    this.playing = true;
    this.waveNormal.setVisibility(View.VISIBLE);
    this.normalAnimation.start();
    this.mFirstHandler.sendEmptyMessageDelayed(1, 1500L);
    this.mFirstHandler.sendEmptyMessageDelayed(2, 2000L);
    this.mFirstHandler.sendEmptyMessageDelayed(3, 3000L);
    this.mFirstHandler.sendEmptyMessageDelayed(4, 4500L);
    this.mFirstHandler.sendEmptyMessageDelayed(5, 5000L);
    this.mFirstHandler.sendEmptyMessageDelayed(6, 7000L);
  }

  /**
   * Clears playing at once so that updateLayout accepts new positions, drops pending steps 1 to 5,
   * and hides the icon, the text and the first inner ring.
   */
  public final void stopAnimations() {
    this.playing = false;
    this.mFirstHandler.removeMessages(1);
    this.mFirstHandler.removeMessages(2);
    this.mFirstHandler.removeMessages(3);
    this.mFirstHandler.removeMessages(4);
    this.mFirstHandler.removeMessages(5);
    this.waveSecondOne.setVisibility(View.INVISIBLE);
    this.iconView.setVisibility(View.INVISIBLE);
    this.textView.setVisibility(View.INVISIBLE);
    this.waveOne.clearAnimation();
    this.waveTwo.clearAnimation();
    this.waveSecondOne.clearAnimation();
    this.waveSecondTwo.clearAnimation();
  }
}
