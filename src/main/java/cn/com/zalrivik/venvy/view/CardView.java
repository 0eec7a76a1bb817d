/*
 * Builds a card-collecting overlay that shows an episode's cover, title, subtitle and three stamp
 * slots, and unlocks an action button once all three stamps for an episode are stored. The
 * constructor creates every view once without sizes. onProgressChanged must run before content can
 * appear: it stores the height, lays everything out at a scale of height/375 and shows the loading
 * layer, while addItem ignores episodes as long as height is 0. addItem fills in the content,
 * marks the given position's stamp as collected in shared preferences and counts the stored stamps
 * to choose the button text. hideContent schedules ResetCardRunnable to restore the uncollected
 * look.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.catalog.CardDetail;
import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.catalog.Resource;
import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.SpUtils;
import cn.com.zalrivik.venvy.util.TimeUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

import java.util.Date;
import java.util.List;

/**
 * 卡片广告视图 Layout
 */
public final class CardView extends BaseOverlayLayout {

    /**
     * Outer frame holding the loading layer beneath the content layer; onProgressChanged gives all
     * three the same width.
     */
    private FrameLayout rootLayout;
    private RelativeLayout.LayoutParams rootParams;

    // 内容
    private TextView titleView;
    private FrameLayout.LayoutParams titleParams;

    private TextView subtitleView;
    private FrameLayout.LayoutParams subtitleParams;

    // 提示信息按钮
    TextView actionButton;
    private FrameLayout.LayoutParams actionParams;

    private FrameLayout contentLayout;
    private FrameLayout.LayoutParams contentParams;

    // 加载中View
    private FrameLayout loadingLayout;
    private FrameLayout.LayoutParams loadingParams;
    private GifImageView loadingImage;
    private FrameLayout.LayoutParams loadingSpinnerParams;

    // 背景
    private GifImageView backgroundImage;
    private FrameLayout.LayoutParams backgroundParams;

    // 封面
    GifImageView coverImage;
    private FrameLayout.LayoutParams coverParams;

    // 角标
    private GifImageView cardIcon;
    private FrameLayout.LayoutParams cardIconParams;

    // 卡片三张邮票
    private GifImageView thumbImage1;
    /**
     * Drawn above thumbImage1 with the same layout params; it starts as a translucent dark cover
     * and switches to the theme-tinted card image on a clear background once stamp 0 counts as
     * collected.
     */
    ComposedImageView thumbCard1;
    private FrameLayout.LayoutParams thumbParams1;

    private GifImageView thumbImage2;
    ComposedImageView thumbCard2;
    private FrameLayout.LayoutParams thumbParams2;

    private GifImageView thumbImage3;
    ComposedImageView thumbCard3;
    private FrameLayout.LayoutParams thumbParams3;

    /**
     * Ratio of the height last passed to onProgressChanged to the 375-unit design height; every
     * size and margin is a design value times this ratio, so a height of 750 doubles them all.
     */
    private float scale = 1.0F;
    /**
     * Stays 0 until onProgressChanged runs, and addItem drops every episode while it is 0.
     */
    private float height = 0.0F;

    /**
     * Package-visible so that ResetCardRunnable can resolve the loading image resource.
     */
    Context context;
    /**
     * Taken from the title in onTitleChanged and null before that call; it names both the
     * preference group and the key for the last action-button tap time, and is a group cleared
     * when that time is old enough.
     */
    String cardKey;

    public CardView(Context context) {
        super(context);
        this.context = context;
        rootLayout = new FrameLayout(this.context);
        rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentLayout = new FrameLayout(this.context);
        contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Returning true for touches that reach the content layer keeps them from falling through
        // to whatever lies behind the card.
        contentLayout.setOnTouchListener(new TouchConsumeListener(this));
        // loading
        loadingLayout = new FrameLayout(this.context);
        loadingLayout.setBackgroundColor(Color.parseColor("#333333"));
        loadingParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        loadingImage = new GifImageView(this.context);
        loadingImage.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_loading_rotate_anim_img"));
        loadingSpinnerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        loadingSpinnerParams.gravity = Gravity.CENTER;
        loadingLayout.addView(loadingImage, loadingSpinnerParams);
        // The spinner animation is started only here; later code only toggles the loading layer's
        // visibility.
        loadingImage.startAnimation(AnimationFactory.createLoadingAnimation());

        // 背景
        backgroundImage = new GifImageView(this.context);
        backgroundImage.setBackgroundColor(Color.parseColor("#333333"));
        backgroundParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(backgroundImage, backgroundParams);

        // 封面
        coverImage = new GifImageView(this.context);
        coverImage.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_loading"));
        coverParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentLayout.addView(coverImage, coverParams);

        // 角标
        cardIcon = new GifImageView(this.context);
        cardIcon.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_card"));
        cardIconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(cardIcon, cardIconParams);
        // 卡片三张邮票
        thumbImage1 = new GifImageView(this.context);
        thumbImage1.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_small_loading"));
        thumbImage1.setCornerRadius(10);
        thumbImage1.setOval(false);
        thumbImage1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbCard1 = new ComposedImageView(this.context);
        thumbCard1.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbCard1.setBackgroundColor(Color.parseColor("#53000000"));
        thumbParams1 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(thumbImage1, thumbParams1);
        // thumbImage1 and thumbCard1 share one params object, so the overlay always covers its
        // stamp exactly, and onProgressChanged resizes both through it.
        contentLayout.addView(thumbCard1, thumbParams1);

        thumbImage2 = new GifImageView(this.context);
        thumbImage2.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_small_loading1"));
        thumbImage2.setCornerRadius(10);
        thumbImage2.setOval(false);
        thumbImage2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbCard2 = new ComposedImageView(this.context);
        thumbCard2.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbCard2.setBackgroundColor(Color.parseColor("#53000000"));
        thumbParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(thumbImage2, thumbParams2);
        contentLayout.addView(thumbCard2, thumbParams2);

        thumbImage3 = new GifImageView(this.context);
        thumbImage3.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_small_loading"));
        thumbImage3.setCornerRadius(10);
        thumbImage3.setOval(false);
        thumbImage3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbCard3 = new ComposedImageView(this.context);
        thumbCard3.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbCard3.setBackgroundColor(Color.parseColor("#53000000"));
        thumbParams3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(thumbImage3, thumbParams3);
        contentLayout.addView(thumbCard3, thumbParams3);
        // 标题
        titleView = new TextView(this.context);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setTextColor(Color.parseColor(ThemeColor.getThemeColor()));
        titleView.setMaxEms(10);
        titleView.setLines(1);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(titleView, titleParams);

        subtitleView = new TextView(this.context);
        subtitleView.setTextColor(Color.parseColor("#CCFFFFFF"));
        subtitleView.setLines(2);
        subtitleView.setMaxEms(12);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        subtitleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(subtitleView, subtitleParams);

        // 提示信息按钮
        actionButton = new TextView(this.context);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(0x00000000);
        shape.setCornerRadius(5);
        shape.setStroke(2, 0xFFFFFFFF);
        actionButton.setBackgroundDrawable(shape);
        // Starts disabled with an outline-only background; addItem fills it with the theme colour
        // and enables it only when all three marks are stored, and ResetCardRunnable restores this
        // outline state.
        actionButton.setEnabled(false);
        actionButton.setLines(1);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setTextColor(Color.parseColor("#FFFFFF"));
        actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        actionParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        contentLayout.addView(actionButton, actionParams);

        // The loading layer is added first, so the content layer draws over it whenever both are
        // visible.
        rootLayout.addView(loadingLayout, loadingParams);
        rootLayout.addView(contentLayout, contentParams);
        setContentView(rootLayout, rootParams);
    }

    @Override public final void onTitleChanged(String title) {
        super.onTitleChanged(title);
        cardKey = title;
    }

    /**
     * Fills the card from one episode and records position as a collected stamp; positions 0, 1
     * and 2 map to the three slots, and any other value is still saved but matches no slot.
     */
    @Override public final void addItem(Episode episode, int position) {
        // Before the first onProgressChanged call the episode is ignored completely and the
        // loading layer stays up.
        if (height != 0) {
            List<Resource> metadataResources = episode.getResources();
            // Only the first resource becomes the cover.
            if (metadataResources != null && metadataResources.size() > 0) {
                String coverImageResource = metadataResources.get(0).getUrl();
                coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                coverImage.setImageUrl(coverImageResource);
            }
            String title = episode.getTitle();
            // An empty title, and likewise an empty subtitle below, leaves the previous text in
            // place rather than clearing it.
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            }
            CardDetail metadata = episode.getMetadata();
            if (metadata != null) {
                String subtitle = metadata.getSubtitle();
                if (!TextUtils.isEmpty(subtitle)) {
                    subtitleView.setText(subtitle);
                }
            }
            String episodeId = episode.getCode();
            // s is the last tap time that CardClickListener stored under cardKey; the check below
            // treats a stored 0 as no tap.
            long s = SpUtils.getLong(mContext, cardKey, cardKey);
            long current = System.currentTimeMillis();
            int days = TimeUtils.daysBetween(new Date(s), new Date(current));
            // Progress is wiped only when a tap time exists and TimeUtils.daysBetween finds it at
            // least 4800 days old; the episode and card groups are cleared before this call's mark
            // is saved, so the current position is stored again afterwards.
            if (s != 0l && days >= 4800) {
                SpUtils.clearPrefs(mContext, episodeId);
                SpUtils.clearPrefs(mContext, cardKey);
            }
            metadata = episode.getMetadata();
            if (metadata != null) {
                String hintString = metadata.getHint();
                if (!TextUtils.isEmpty(hintString)) {
                    // The hint is overwritten below whenever fewer than three marks are stored, so
                    // it stays visible only on a complete set.
                    actionButton.setText(hintString);
                }
                // Each thumbnail is set only when its image exists; missing images keep the
                // loading image.
                List<Resource> imgResources = metadata.getImages();
                // With no image list, no stamp image is loaded and this position is not recorded,
                // because the save is inside this block.
                if (imgResources != null) {
                    if (imgResources.size() > 0) thumbImage1.setImageUrl(imgResources.get(0).getUrl());
                    if (imgResources.size() > 1) thumbImage2.setImageUrl(imgResources.get(1).getUrl());
                    if (imgResources.size() > 2) thumbImage3.setImageUrl(imgResources.get(2).getUrl());
                    try {
                        // A slot counts as collected if it is the current position or its mark is
                        // already stored; for example, position 1 with mark 0 stored lights the
                        // first and second slots.
                        if (position == 0 || SpUtils.getBoolean(mContext, episodeId, episodeId +
                                0)) {
                            thumbCard1.tintResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_card_default"), ThemeColor.getThemeColor());
                            thumbCard1.setBackgroundColor(Color.parseColor("#00000000"));
                        }

                        if (position == 1 || SpUtils.getBoolean(mContext, episodeId, episodeId +
                                1)) {
                            thumbCard2.tintResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_card_default"), ThemeColor.getThemeColor());
                            thumbCard2.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        if (position == 2 || SpUtils.getBoolean(mContext, episodeId, episodeId +
                                2)) {
                            thumbCard3.tintResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_card_default"), ThemeColor.getThemeColor());
                            thumbCard3.setBackgroundColor(Color.parseColor("#00000000"));
                        }
                        // Keys are episodeId followed by the slot digit, such as the id plus "2";
                        // the mark is written after the slot checks, so the count below includes
                        // it, and a repeated position just writes true again.
                        SpUtils.saveBoolean(mContext, episodeId, episodeId + position, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The count reads all three stored marks, so slots from earlier calls count too;
                // with marks 0 and 2 stored, count is 2 and the text says one card is still
                // missing.
                Boolean b1 = SpUtils.getBoolean(mContext, episodeId, episodeId + 0);
                int count = 0;
                if (b1) {
                    count++;
                }
                Boolean b2 = SpUtils.getBoolean(mContext, episodeId, episodeId + 1);
                if (b2) {
                    count++;
                }
                Boolean b3 = SpUtils.getBoolean(mContext, episodeId, episodeId + 2);
                if (b3) {
                    count++;
                }
                // A count of 3 matches no branch, which keeps the hint set above.
                if (count == 0) {
                    actionButton.setText("还差三张哦");
                } else if (count == 1) {
                    actionButton.setText("还差两张哦");
                } else if (count == 2) {
                    actionButton.setText("还差一张哦");
                }
                // The marks are read again for the unlock test; with all three stored the button
                // gets a filled theme-coloured background, is enabled, and opens the metadata link
                // through CardClickListener.
                b1 = SpUtils.getBoolean(mContext, episodeId, episodeId + 0);
                b2 = SpUtils.getBoolean(mContext, episodeId, episodeId + 1);
                b3 = SpUtils.getBoolean(mContext, episodeId, episodeId + 2);
                if (b1 && b2 && b3) {
                    GradientDrawable shape1 = new GradientDrawable();
                    shape1.setColor(Color.parseColor(ThemeColor.getThemeColor()));
                    shape1.setCornerRadius(5);
                    actionButton.setBackgroundDrawable(shape1);
                    actionButton.setEnabled(true);
                    String linkurl = metadata.getLinkUrl();
                    actionButton.setOnClickListener(new CardClickListener(this, linkurl));
                }
            }

            // Content replaces the loading layer only after an episode has been filled in.
            contentLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override public final void showContent() {
        super.showContent();
    }

    @Override public final void hideContent() {
        super.hideContent();
        // The reset to the uncollected look waits 500 ms, using a Handler bound to the calling
        // thread's looper.
        new Handler().postDelayed(new ResetCardRunnable(this), 500);
    }

    @Override public final void addItemAtEnd(Episode episode) {
        super.addItemAtEnd(episode);
    }

    /**
     * Lays out the card for the given height with scale = height/375: 375 gives the design sizes,
     * while 300 gives 0.8 and makes the 215-unit root 172 pixels wide. A height of 0 collapses
     * every size to 0. It also hides the content behind the loading layer, so addItem has to run
     * again to show content.
     */
    @Override public final void onProgressChanged(float height) {
        this.height = height;
        scale = this.height / 375;
        contentLayout.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        rootParams.width = (int) (215 * scale);
        rootLayout.setLayoutParams(rootParams);
        contentParams.width = (int) (215 * scale);
        contentLayout.setLayoutParams(contentParams);
        loadingParams.width = (int) (215 * scale);
        loadingLayout.setLayoutParams(loadingParams);

        // The background and cover start 15 units in from the left, so the 30-unit corner icon at
        // the left edge, placed 145 units down, overlaps the cover's lower-left corner.
        backgroundParams.width = (int) (200 * scale);
        backgroundParams.leftMargin = (int)  (15 * scale);
        backgroundParams.topMargin = 0;
        backgroundParams.gravity = Gravity.LEFT | Gravity.TOP;
        backgroundImage.setLayoutParams(backgroundParams);

        coverParams.width = (int) (200 * scale);
        coverParams.height = (int)  (160 * scale);
        coverParams.leftMargin = (int)  (15 * scale);
        coverParams.topMargin = 0;
        coverParams.gravity = Gravity.LEFT | Gravity.TOP;
        coverImage.setLayoutParams(coverParams);

        cardIconParams.width = (int) (30 * scale);
        cardIconParams.height = (int) (30 * scale);
        cardIconParams.leftMargin = 0;
        cardIconParams.topMargin = (int) (145 * scale);
        cardIconParams.gravity = Gravity.LEFT | Gravity.TOP;
        cardIcon.setLayoutParams(cardIconParams);

        // Each overlay is re-tinted with the default background image, undoing any collected look
        // from addItem; the overlay background colours are not reset here.
        thumbCard1.tintResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_card_default_bg"), ThemeColor.getThemeColor());
        // The three 50 by 70 slots sit at left 25, 85 and 145, which leaves 10-unit gaps, all 175
        // units from the top.
        thumbParams1.width = (int) (50 * scale);
        thumbParams1.height = (int) (70 * scale);
        thumbParams1.leftMargin = (int) (25 * scale);
        thumbParams1.topMargin = (int) (175 * scale);
        thumbParams1.gravity = Gravity.LEFT | Gravity.TOP;
        thumbImage1.setLayoutParams(thumbParams1);
        thumbCard1.setLayoutParams(thumbParams1);

        thumbCard2.tintResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_card_default_bg"), ThemeColor.getThemeColor());
        thumbParams2.width = (int) (50 * scale);
        thumbParams2.height = (int) (70 * scale);
        thumbParams2.leftMargin = (int) (85 * scale);
        thumbParams2.topMargin = (int) (175 * scale);
        thumbParams2.gravity = Gravity.LEFT | Gravity.TOP;
        thumbImage2.setLayoutParams(thumbParams2);
        thumbCard2.setLayoutParams(thumbParams2);

        thumbCard3.tintResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_card_default_bg"), ThemeColor.getThemeColor());
        thumbParams3.width = (int) (50 * scale);
        thumbParams3.height = (int) (70 * scale);
        thumbParams3.leftMargin = (int) (145 * scale);
        thumbParams3.topMargin = (int) (175 * scale);
        thumbParams3.gravity = Gravity.LEFT | Gravity.TOP;
        thumbImage3.setLayoutParams(thumbParams3);
        thumbCard3.setLayoutParams(thumbParams3);

        // Title, subtitle and button stack downward at tops 255, 282 and 325, each 180 units wide
        // and 25 in from the left.
        titleParams.width = (int) (180 * scale);
        titleParams.height = (int) (28 * scale);
        titleParams.leftMargin = (int) (25 * scale);
        titleParams.topMargin = (int) (255 * scale);
        titleParams.gravity = Gravity.LEFT | Gravity.TOP;
        titleView.setLayoutParams(titleParams);

        subtitleParams.width = (int) (180 * scale);
        subtitleParams.height = (int) (32 * scale);
        subtitleParams.leftMargin = (int)  (25 * scale);
        subtitleParams.topMargin = (int) (282 * scale);
        subtitleParams.gravity = Gravity.LEFT | Gravity.TOP;
        subtitleView.setLayoutParams(subtitleParams);

        actionParams.width = (int) (180 * scale);
        actionParams.height = (int) (35 * scale);
        actionParams.leftMargin = (int) (25 * scale);
        actionParams.topMargin = (int)  (325 * scale);
        actionParams.gravity = Gravity.LEFT | Gravity.TOP;
        actionButton.setLayoutParams(actionParams);

        // The overlay is shown right away, still in its loading state until addItem runs.
        super.showContent();
    }
}
