/*
 * Builds an overlay card whose children are laid out on a design grid 215 units wide, scaled to
 * the height passed to onProgressChanged. The constructor creates every view once.
 * onProgressChanged stores that height, rewrites every child's size and margins, applies the theme
 * color and shows the loading layer. addItemAtEnd fills the card from an Episode and swaps the
 * loading layer for the content, but it does nothing until onProgressChanged has set a nonzero
 * height. The title callback supplies the page id used with mTagId to look up the stored like
 * flag, and the subtitle callback supplies the ad icon image. Listener classes such as
 * ActionClickListener and AdControllerLikeClickListener are given this instance and share its
 * package-visible fields.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.catalog.Resource;
import cn.com.zalrivik.venvy.catalog.Settings;
import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.schema.Item;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.SpUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

import java.util.List;

/**
 * Overlay card with an image, title, description, a "more" button and a like button.
 */
public final class AdController extends BaseOverlayLayout {

    // link click url
    String linkUrl = null;
    // action id
    String actionId = null;

    // scale
    private float scale = 1.0f;
    // height used for scaling, 0 until set
    private float height = 0.0f;
    // like count
    int likeCount = 0;
    // pageId
    String pageId = null;
    // tagId
    String mTagId = null;

    // root
    private FrameLayout rootLayout;
    /**
     * Starts as wrap-content width and parent height; onProgressChanged overwrites the width with
     * 215 × scale.
     */
    private RelativeLayout.LayoutParams rootParams;

    /**
     * Holds every card child. It is hidden by onProgressChanged and shown again by addItemAtEnd.
     */
    private FrameLayout contentLayout7;
    private FrameLayout.LayoutParams contentParams;

    /**
     * Dark layer behind the content with a centered loading icon. It is visible only between a
     * resize and the next bound item.
     */
    private FrameLayout loadingLayout;
    private FrameLayout.LayoutParams loadingParams;
    private ImageView loadingIcon;
    private FrameLayout.LayoutParams loadingIconParams;

    /**
     * Each child below uses top-left gravity, so its position comes only from the margins set in
     * onProgressChanged. That is why each params object is kept as a field and rewritten on every
     * size change.
     */
    private GifImageView coverView;
    private FrameLayout.LayoutParams coverParams;
    /**
     * Starts with the bundled loading image and is replaced by a resource URL in addItemAtEnd.
     */
    GifImageView thumbView;
    private FrameLayout.LayoutParams thumbParams;
    GifImageView adIcon;
    private FrameLayout.LayoutParams adIconParams;
    private TextView titleView;
    private FrameLayout.LayoutParams titleParams;
    private TextView descView;
    private FrameLayout.LayoutParams descParams;
    private StyledButton moreButton;
    private FrameLayout.LayoutParams moreParams;
    /**
     * The like background and the like button get identical boxes, so the button, added later,
     * draws on top of the background.
     */
    private GifImageView likeBgView;
    private FrameLayout.LayoutParams likeBgParams;
    ComposedImageView likeButton;
    private FrameLayout.LayoutParams likeParams;
    /**
     * Shown only when the stored like flag for the current page and tag is set. hideContent hides
     * it again.
     */
    TextView likeCountView;
    private FrameLayout.LayoutParams likeCountParams;
    /**
     * Fixed "+1" label near the like button that starts invisible; startPlusOneAnimation attaches
     * its movement.
     */
    TextView plusOneView;
    private FrameLayout.LayoutParams plusOneParams;

    Context context;

    /**
     * Children are added in drawing order, so later ones paint over earlier ones. In
     * contentLayout7 the order is cover, thumb, ad icon, title, description, button, like
     * background, like button, like count and +1 label.
     */
    public AdController(Context context) {
        super(context);
        this.context = context;
        rootLayout = new FrameLayout(this.context);
        rootParams = new RelativeLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // root 下所有内容

        contentLayout7 = new FrameLayout(this.context);
        contentLayout7.setOnTouchListener(new TouchBlockListener(this));
        contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // loading 布局
        loadingLayout = new FrameLayout(this.context);
        loadingLayout.setBackgroundColor(Color.parseColor("#333333"));
        loadingParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // loading 动画效果
        loadingIcon = new ImageView(this.context);
        loadingIcon.setImageResource(ResourceUtils.getImageId(this.context,
                "venvy_iva_sdk_loading_rotate_anim_img"));
        loadingIconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        loadingIconParams.gravity = Gravity.CENTER;
        loadingLayout.addView(loadingIcon, loadingIconParams);
        // The loading animation is started at construction, before any size or content is known.
        loadingIcon.startAnimation(AnimationFactory.createLoadingAnimation());
        // scaled bg
        coverView = new GifImageView(context);
        coverView.setBackgroundColor(Color.parseColor("#333333"));
        coverParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The cover keeps the parent's height; onProgressChanged only sets its width and left
        // margin.
        coverParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout7.addView(coverView, coverParams);
        // gif thumb
        thumbView = new GifImageView(context);
        thumbView.setImageResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_loading"));
        thumbParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        thumbParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout7.addView(thumbView, thumbParams);
        // ad icon
        adIcon = new GifImageView(context);
        adIcon.setImageResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_icon_ad"));
        adIcon.setOval(true);
        adIconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        adIconParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout7.addView(adIcon, adIconParams);
        // title
        titleView = new TextView(context);
        // bold
        titleView.getPaint().setFakeBoldText(true);
        // The title is limited to one line of at most 10 ems at 16dip; its box is later 180 × 28
        // units.
        titleView.setMaxEms(10);
        titleView.setLines(1);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout7.addView(titleView, titleParams);
        // desc
        descView = new TextView(context);
        // The description is fixed at two lines in 80%-alpha white (alpha 0xCC).
        descView.setLines(2);
        descView.setTextColor(Color.parseColor("#CCFFFFFF"));
        descView.setMaxEms(12);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        descParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        descParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout7.addView(descView, descParams);
        // more button
        moreButton = new StyledButton(this.context);
        // Each StyledButton setter rebuilds its background while the base color is still 0. The
        // real color arrives when onProgressChanged calls setBaseColor with the theme color.
        moreButton.setCornerRadius(5);
        moreButton.setText("查看更多");
        moreButton.setLines(1);
        moreButton.setTextColor(Color.parseColor("#FFFFFF"));
        moreButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        moreParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        moreParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout7.addView(moreButton, moreParams);
        likeBgView = new GifImageView(this.context);
        likeBgView.setImageResource(ResourceUtils.getImageId(this.context,
                "venvy_iva_sdk_icon_like_bg"));
        likeBgParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        likeBgParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout7.addView(likeBgView, likeBgParams);
        likeButton = new ComposedImageView(this.context);
        likeParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        likeParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout7.addView(likeButton, likeParams);
        likeCountView = new TextView(context);
        likeCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        // The like count stays invisible until addItemAtEnd finds the stored like flag.
        likeCountView.setVisibility(View.INVISIBLE);
        likeCountParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        likeCountParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout7.addView(likeCountView, likeCountParams);
        plusOneView = new TextView(context);
        plusOneView.setText("+1");
        plusOneView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        plusOneView.setVisibility(View.INVISIBLE);
        plusOneParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        plusOneParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout7.addView(plusOneView, plusOneParams);
        // root layout
        rootLayout.addView(loadingLayout, loadingParams);
        rootLayout.addView(contentLayout7, contentParams);
        setContentView(rootLayout, rootParams);
    }

    @Override
    public final void onTitleChanged(String title) {
        super.onTitleChanged(title);
        // Kept as the first key of the SpUtils like lookup in addItemAtEnd. If this was never
        // called, that lookup receives a null page id.
        pageId = title;
    }

    @Override
    public final void onSubtitleChanged(String subtitle) {
        // The subtitle is used directly as the image URL for the ad icon, center-cropped. Unlike
        // onTitleChanged, this does not call the base implementation.
        adIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        adIcon.setImageUrl(subtitle);
    }

    /**
     * 显示任何内容
     */
    @Override
    public final void showContent() {
        super.showContent();
    }

    /**
     * 开始+1 动画
     */
    public final void startPlusOneAnimation() {
        // The label rises 40 px and fades from full opacity to 30% over 500 ms. The offset is in
        // raw pixels and is not multiplied by scale.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0,
                -40.0f);
        translateAnimation.setDuration(500);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.3F);
        alphaAnimation.setDuration(500);
        // Passing true makes both animations share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillEnabled(true);
        // The set is attached with setAnimation; this method leaves the label's visibility
        // unchanged.
        plusOneView.setAnimation(animationSet);
    }

    /**
     * 隐藏内容视图
     */
    @Override
    public final void hideContent() {
        super.hideContent();
        // The like count is hidden at once. IconLoadRunnable runs 500 ms later on a Handler bound
        // to the calling thread's Looper, and new Handler() throws if that thread has no Looper.
        likeCountView.setVisibility(View.INVISIBLE);
        new Handler().postDelayed(new IconLoadRunnable(this), 500);
    }

    /**
     * 增加一个item 到最后 覆盖原来的内容
     *
     * @param item item
     */
    @Override
    public final void addItemAtEnd(Episode item) {
        // A height of 0 means onProgressChanged has not run yet. The item is then dropped, not
        // queued, so the card must be sized before content is bound.
        if (height == 0) {
            return;
        }

        // The episode code becomes the second key of the like lookup below.
        mTagId = item.getCode();


        // An empty title or summary leaves the previous item's text on screen.
        if (!TextUtils.isEmpty(item.getTitle())) {
            titleView.setText(item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getSummary())) {
            descView.setText(item.getSummary());
        }
        List<Resource> resources = item.getResources();
        if (null != resources && resources.size() > 0) {

            String gifThumbUrl;
            // With resources [a, b] the thumb shows b, and b's non-empty inbound and outbound URLs
            // each start a new UrlPingTask2 thread. With [a] the thumb shows a and no thread
            // starts.
            if (resources.size() >= 2) {
                gifThumbUrl = resources.get(1).getUrl();
                if (resources.get(1).getInbound() != null && !resources.get(1).getInbound().getUrl().equals("")) {
                    new Thread(new UrlPingTask2(this, resources.get(1).getInbound().getUrl())).start();
                }
                if (resources.get(1).getOutbound() != null && !resources.get(1).getOutbound().getUrl().equals("")) {
                    new Thread(new UrlPingTask2(this, resources.get(1).getOutbound().getUrl())).start();
                }
            } else {
                gifThumbUrl = resources.get(0).getUrl();
            }
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            thumbView.setImageUrl(gifThumbUrl);
        }
        Settings settings = item.getSettings();
        if (null != settings) {
            // The link comes from getFontSize, falling back to getFontFamily when that is empty.
            // If settings is null, linkUrl keeps its previous value.
            linkUrl = settings.getFontSize();
            if (TextUtils.isEmpty(linkUrl)) {
                linkUrl = settings.getFontFamily();
            }
        }
        // Fresh click listeners are attached on every call, for both the thumb and the button.
        thumbView.setOnClickListener(new ActionClickListener(this));
        moreButton.setOnClickListener(new ActionClickListener(this));
        List<Item> actionItems = item.getClips();
        if (null != actionItems && actionItems.size() > 0) {
            // Only the first clip is read. Its code becomes actionId and its caption is parsed as
            // the like count.
            actionId = actionItems.get(0).getCode();

            try {
                likeCount = Integer.parseInt(actionItems.get(0).getCaption());
            } catch (Exception ignored) {
            }
        }
        // When the stored flag is set, the card shows the count, disables the like button and
        // tints its icon with the theme color. Otherwise it shows the plain icon, enables the
        // button and attaches a new like click listener. The liked branch leaves any earlier
        // listener in place on the disabled button.
        if (SpUtils.getBoolean(mContext, pageId, mTagId)) {
            likeCountView.setText("" + likeCount);
            likeCountView.setVisibility(View.VISIBLE);
            likeButton.setEnabled(false);
            likeButton.tintResource(ResourceUtils.getImageId(context,
                    "venvy_iva_sdk_icon_like"), ThemeColor.getThemeColor());
        } else {
            likeButton.setResourceId(ResourceUtils.getImageId(context,
                    "venvy_iva_sdk_icon_like"));
            likeButton.setEnabled(true);
            likeButton.setOnClickListener(new AdControllerLikeClickListener(this));
        }
        // Reverses onProgressChanged: the content appears and the loading layer hides.
        contentLayout7.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onProgressChanged(float progress) {
        // The progress value is used as the card height, and 375 height units map to scale 1. For
        // example, 750 gives scale 2.0, a root width of 215 × 2 = 430 and a thumb of 400 × 420.
        // The (int) casts truncate, so scale 0.5 gives a width of 107, not 108.
        height = progress;
        scale = height / 375f;
        // Every resize hides the content and shows the loading layer. The content stays hidden
        // until addItemAtEnd runs again.
        contentLayout7.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);

        rootParams.width = (int) (215 * scale);
        rootLayout.setLayoutParams(rootParams);
        contentParams.width = (int) (215 * scale);
        contentLayout7.setLayoutParams(contentParams);
        loadingParams.width = (int) (215 * scale);
        loadingLayout.setLayoutParams(loadingParams);

        // theme color
        titleView.setTextColor(Color.parseColor(ThemeColor.getThemeColor()));
        moreButton
                .setBaseColor(Color.parseColor(ThemeColor.getThemeColor()));

        likeCountView.setTextColor(Color.parseColor("#CCFFFFFF"));
        plusOneView.setTextColor(Color.parseColor(ThemeColor.getThemeColor()));


        // At scale 1 the cover and thumb span x 15–215, the thumb spans y 0–210, and the ad icon
        // spans 0–30 by 195–225. The icon therefore straddles the thumb's lower-left corner.
        coverParams.width = (int) (200 * scale);
        coverParams.leftMargin = (int) (15 * scale);
        coverParams.topMargin = 0;
        coverView.setLayoutParams(coverParams);

        thumbParams.width = (int) (200 * scale);
        thumbParams.height = (int) (210 * scale);
        thumbParams.leftMargin = (int) (15 * scale);
        thumbParams.topMargin = 0;
        thumbView.setLayoutParams(thumbParams);
        adIconParams.width = (int) (30 * scale);
        adIconParams.height = (int) (30 * scale);
        adIconParams.leftMargin = 0;
        adIconParams.topMargin = (int) (195 * scale);
        adIcon.setLayoutParams(adIconParams);
        titleParams.width = (int) (180 * scale);
        titleParams.height = (int) (28 * scale);
        titleParams.leftMargin = (int) (25 * scale);
        // Text rows are placed below the thumb: the title at y 220, the description at 250, and
        // the button and like row at 320.
        titleParams.topMargin = (int) (220 * scale);
        titleView.setLayoutParams(titleParams);
        descParams.width = (int) (180 * scale);
        descParams.height = (int) (35 * scale);
        descParams.leftMargin = (int) (25 * scale);
        descParams.topMargin = (int) (250 * scale);
        descView.setLayoutParams(descParams);
        moreParams.width = (int) (100 * scale);
        moreParams.height = (int) (35 * scale);
        moreParams.leftMargin = (int) (25 * scale);
        moreParams.topMargin = (int) (320 * scale);
        moreButton.setLayoutParams(moreParams);
        likeBgParams.width = (int) (35 * scale);
        likeBgParams.height = (int) (35 * scale);
        likeBgParams.leftMargin = (int) (135 * scale);
        likeBgParams.topMargin = (int) (320 * scale);
        likeBgView.setLayoutParams(likeBgParams);
        likeParams.width = (int) (35 * scale);
        likeParams.height = (int) (35 * scale);
        likeParams.leftMargin = (int) (135 * scale);
        likeParams.topMargin = (int) (320 * scale);
        likeButton.setLayoutParams(likeParams);
        likeCountParams.width = (int) (40 * scale);
        likeCountParams.height = (int) (35 * scale);
        // The like count sits right of the like box at x 170. The +1 label starts at x 145, y 315,
        // just above the like button.
        likeCountParams.leftMargin = (int) (170 * scale);
        likeCountParams.topMargin = (int) (330 * scale);
        likeCountView.setLayoutParams(likeCountParams);
        plusOneParams.width = (int) (40 * scale);
        plusOneParams.height = (int) (35 * scale);
        plusOneParams.leftMargin = (int) (145 * scale);
        plusOneParams.topMargin = (int) (315 * scale);
        plusOneView.setLayoutParams(plusOneParams);
        // The base showContent is called only after every child has been sized.
        super.showContent();
    }

}
