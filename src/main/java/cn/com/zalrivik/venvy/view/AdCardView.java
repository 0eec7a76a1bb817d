/*
 * Builds a scaled overlay card for one episode: an image pager with page dots, a round icon, a
 * title, a summary, a more button and a like button with its count, stacked above a grey loading
 * panel. onProgressChanged must run first. It sizes every child from the screen height, shows the
 * loading panel and queues the first carousel step. addItemAtEnd then fills the card from an
 * Episode and swaps the loading panel for the content, but it does nothing while height is still
 * zero. onTitleChanged stores the key that, together with the episode code, looks up the saved
 * liked flag. hideContent stops the carousel and drops the pages and dots.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.catalog.AdLink;
import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.catalog.Resource;
import cn.com.zalrivik.venvy.schema.Item;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.SpUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AdCardView extends BaseOverlayLayout {
    /**
     * Pages shown by the pager. A new list is assigned each time instead of clearing the old one.
     * CarouselHandler reads its size to decide whether to keep rotating.
     */
    ArrayList<View> views = new ArrayList();
    /**
     * One page dot per page when an episode has two or more resources, and empty for a single
     * image or after hideContent.
     */
    ArrayList<ComposedImageView> dots = new ArrayList();
    /**
     * URL of the first track of the last filled episode; it keeps the earlier value when a new
     * episode has no tracks.
     */
    String linkUrl = null;
    /**
     * Code of the first clip, set only when the episode has at least one clip.
     */
    String clickUrl = null;
    /**
     * Layout scale: screen height divided by 375. Every size and margin in onProgressChanged is a
     * design value multiplied by it and truncated to int.
     */
    private float scale = 1.0F;
    /**
     * Screen height in pixels. It is zero until onProgressChanged runs, and addItemAtEnd treats
     * zero as layout not yet prepared.
     */
    private float height = 0.0F;
    /**
     * Parsed from the first clip's caption. It keeps its previous value when the caption is not an
     * integer.
     */
    int likeCount = 0;
    /**
     * Title from onTitleChanged. It is the first part of the key for the saved liked flag, so it
     * should be set before addItemAtEnd reads it.
     */
    String dataKey = null;
    /**
     * Code of the current episode, the second part of the liked-flag key.
     */
    String mTagId = null;
    /**
     * Carousel timer. Each message 0 moves to the next page and reposts itself after 3000 ms, for
     * as long as there are at least two pages.
     */
    final Handler autoScrollHandler = new CarouselHandler(this);
    Context context;
    private FrameLayout outerContainer;
    private RelativeLayout.LayoutParams outerParams;
    private FrameLayout contentContainer;
    private android.widget.FrameLayout.LayoutParams contentParams;
    private FrameLayout loadingContainer;
    private android.widget.FrameLayout.LayoutParams loadingParams;
    private GifImageView loadingSpinner;
    private android.widget.FrameLayout.LayoutParams spinnerParams;
    private GifImageView backgroundImage;
    private android.widget.FrameLayout.LayoutParams backgroundParams;
    ViewPager pager;
    private android.widget.FrameLayout.LayoutParams pagerParams;
    private ViewGroup dotContainer;
    private android.widget.FrameLayout.LayoutParams dotContainerParams;
    GifImageView iconImage;
    private android.widget.FrameLayout.LayoutParams iconParams;
    private TextView titleView;
    private android.widget.FrameLayout.LayoutParams titleParams;
    private TextView subtitleView;
    private android.widget.FrameLayout.LayoutParams subtitleParams;
    private TitleView moreButton;
    private android.widget.FrameLayout.LayoutParams moreParams;
    private ImageView likeBackground;
    private android.widget.FrameLayout.LayoutParams likeBackgroundParams;
    ComposedImageView likeButton;
    private android.widget.FrameLayout.LayoutParams likeParams;
    TextView likeCountView;
    private android.widget.FrameLayout.LayoutParams likeCountParams;
    TextView plusOneView;
    private android.widget.FrameLayout.LayoutParams plusOneParams;

    public AdCardView(Context context) {
        super(context);
        this.context = context;
        // Children are only created and stacked here. Their sizes and positions come from
        // onProgressChanged, so until then every child uses wrap-content or match-parent.
        this.outerContainer = new FrameLayout(this.context);
        this.outerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        this.contentContainer = new FrameLayout(this.context);
        // Returning true consumes touches that no child handles, so taps on empty parts of the
        // card do not reach views behind it.
        this.contentContainer.setOnTouchListener(new NoTouchListener(this));
        this.contentParams = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
        this.loadingContainer = new FrameLayout(this.context);
        this.loadingContainer.setBackgroundColor(Color.parseColor("#333333"));
        this.loadingParams = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
        this.loadingSpinner = new GifImageView(this.context);
        this.loadingSpinner.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_loading_rotate_anim_img"));
        this.spinnerParams = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        this.spinnerParams.gravity = Gravity.CENTER;
        // The spinner is centred in the grey loading panel.
        this.loadingContainer.addView(this.loadingSpinner, this.spinnerParams);
        // Rotation starts at once and keeps the spinner turning while the loading panel is
        // visible.
        this.loadingSpinner.startAnimation(AnimationFactory.getRotateAnimation());
        this.backgroundImage = new GifImageView(this.context);
        this.backgroundImage.setBackgroundColor(Color.parseColor("#333333"));
        this.backgroundParams = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
        this.backgroundParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.contentContainer.addView(this.backgroundImage, this.backgroundParams);
        this.pager = new ViewPager(this.context);
        // ViewPager raises any limit below one to one, so the pages next to the current one are
        // still kept.
        this.pager.setOffscreenPageLimit(0);
        this.pagerParams = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        this.pagerParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.contentContainer.addView(this.pager, this.pagerParams);
        this.dotContainer = new FrameLayout(this.context);
        this.dotContainerParams = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
        // The dot row wraps its content and is centred horizontally, so dots placed by left margin
        // end up centred over the pager.
        this.dotContainerParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        this.contentContainer.addView(this.dotContainer, this.dotContainerParams);
        this.iconImage = new GifImageView(this.context);
        // Default icon. onSubtitleChanged replaces it with a URL image, and ResetIconRunnable
        // restores it after hideContent.
        this.iconImage.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_baike"));
        this.iconImage.setOval(true);
        this.iconParams = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        this.iconParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.contentContainer.addView(this.iconImage, this.iconParams);
        this.titleView = new TextView(this.context);
        this.titleView.getPaint().setFakeBoldText(true);
        this.titleView.setMaxEms(10);
        this.titleView.setLines(1);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
        this.titleParams = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        this.titleParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.contentContainer.addView(this.titleView, this.titleParams);
        this.subtitleView = new TextView(this.context);
        this.subtitleView.setTextColor(Color.parseColor("#CCFFFFFF"));
        this.subtitleView.setEnabled(false);
        this.subtitleView.setLines(2);
        this.subtitleView.setMaxEms(12);
        this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
        this.subtitleParams = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        this.subtitleParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.contentContainer.addView(this.subtitleView, this.subtitleParams);
        this.moreButton = new TitleView(this.context);
        this.moreButton.setCornerRadius(5);
        this.moreButton.setText("查看更多");
        this.moreButton.setLines(1);
        this.moreButton.setTextColor(Color.parseColor("#FFFFFF"));
        this.moreButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
        this.moreParams = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        this.moreParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.contentContainer.addView(this.moreButton, this.moreParams);
        this.likeBackground = new ImageView(this.context);
        this.likeBackground.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_like_bg"));
        this.likeBackgroundParams = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        this.likeBackgroundParams.gravity = Gravity.TOP | Gravity.LEFT;
        // The like background and like button get the same position and size later. The button is
        // added after the background, so it draws on top.
        this.contentContainer.addView(this.likeBackground, this.likeBackgroundParams);
        this.likeButton = new ComposedImageView(this.context);
        this.likeParams = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        this.likeParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.contentContainer.addView(this.likeButton, this.likeParams);
        this.likeCountView = new TextView(this.context);
        this.likeCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
        // Count stays hidden until addItemAtEnd finds the item already liked, or a like is made.
        this.likeCountView.setVisibility(View.INVISIBLE);
        this.likeCountParams = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        this.likeCountParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.contentContainer.addView(this.likeCountView, this.likeCountParams);
        this.plusOneView = new TextView(this.context);
        this.plusOneView.setText("+1");
        this.plusOneView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
        // Hidden +1 label that playLikeAnimation moves and fades.
        this.plusOneView.setVisibility(View.INVISIBLE);
        this.plusOneParams = new android.widget.FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.WRAP_CONTENT, android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
        this.plusOneParams.gravity = Gravity.TOP | Gravity.LEFT;
        this.contentContainer.addView(this.plusOneView, this.plusOneParams);
        // The loading panel is added before the content container, so the content draws over it.
        // The two panels are switched by visibility in onProgressChanged and addItemAtEnd.
        this.outerContainer.addView(this.loadingContainer, this.loadingParams);
        this.outerContainer.addView(this.contentContainer, this.contentParams);
        this.setContentView(this.outerContainer, this.outerParams);
    }

    @Override
    public final void onTitleChanged(String title) {
        super.onTitleChanged(title);
        // The title doubles as the preference key used with mTagId when addItemAtEnd checks the
        // liked flag.
        this.dataKey = title;
    }

    @Override
    public final void onSubtitleChanged(String subTitle) {
        // Subtitle text is used as an image URL for the round icon, which is cropped to fill its
        // oval.
        this.iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.iconImage.setImageUrl(subTitle);
    }

    @Override
    public final void showContent() {
        super.showContent();
    }

    /**
     * Attaches a 500 ms set to the +1 label that moves it 40 pixels up while fading it from full
     * to 30 percent opacity. Both parts share one interpolator, and setAnimation lets the set run
     * from the label's next draw.
     */
    public final void playLikeAnimation() {
        Animation translate = new TranslateAnimation(0.0F, 0.0F, 0.0F, -40.0F);
        translate.setDuration(500L);
        Animation alpha = new AlphaAnimation(1.0F, 0.3F);
        alpha.setDuration(500L);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translate);
        animationSet.addAnimation(alpha);
        animationSet.setFillEnabled(true);
        this.plusOneView.setAnimation(animationSet);
    }

    @Override
    public final void hideContent() {
        super.hideContent();
        this.likeCountView.setVisibility(View.INVISIBLE);
        // Removing message 0 ends the carousel loop, because CarouselHandler only reposts from
        // inside its own handling.
        this.autoScrollHandler.removeMessages(0);
        // Pages and dots are dropped so the next episode starts from none. Five hundred ms later,
        // ResetIconRunnable puts the default icon back.
        this.views = new ArrayList();
        this.dotContainer.removeAllViews();
        this.dots.clear();
        (new Handler()).postDelayed(new ResetIconRunnable(this), 500L);
    }

    /**
     * Fills the card from one episode, replacing the current pages instead of appending to them.
     * It returns with nothing changed while height is zero, which is before onProgressChanged.
     * Title, summary and link keep their previous values when the episode lacks them.
     */
    @Override
    public final void addItemAtEnd(Episode episode) {
        if (this.height != 0.0) {
            this.mTagId = episode.getCode();
            if (!TextUtils.isEmpty(episode.getTitle())) {
                this.titleView.setText(episode.getTitle());
            }

            // Only the first track is used, and its URL becomes the link for the pages and the
            // more button listeners.
            List linkList = episode.getTracks();
            if (linkList != null && linkList.size() > 0) {
                this.linkUrl = ((AdLink) linkList.get(0)).getUrl();
            }

            if (!TextUtils.isEmpty(episode.getSummary())) {
                this.subtitleView.setText(episode.getSummary());
            }

            // Two or more resources give a multi-page carousel with dots. Exactly one gives a
            // single page with no dots and the carousel stopped. No resources leaves the old pages
            // and listener in place.
            List resourceList = episode.getResources();
            if (resourceList != null && resourceList.size() > 0) {
                if (resourceList.size() >= 2) {
                    // Only the second resource's inbound and outbound URLs are requested, each on
                    // its own new thread so network work stays off the UI thread; an empty URL is
                    // skipped.
                    if (((Resource) resourceList.get(1)).getInbound() != null && !((Resource) resourceList.get(1)).getInbound().getUrl().equals("")) {
                        (new Thread(new UrlPingTask3(this, ((Resource) resourceList.get(1)).getInbound().getUrl()))).start();
                    }

                    if (((Resource) resourceList.get(1)).getOutbound() != null && !((Resource) resourceList.get(1)).getOutbound().getUrl().equals("")) {
                        (new Thread(new UrlPingTask3(this, ((Resource) resourceList.get(1)).getOutbound().getUrl()))).start();
                    }

                    this.dotContainer.setVisibility(View.VISIBLE);
                    this.views = new ArrayList();
                    Iterator iterator = resourceList.iterator();

                    // Each page first shows the bundled loading image, then loads its resource URL
                    // over it. It gets its own click listener bound to this card.
                    while (iterator.hasNext()) {
                        Resource resource = (Resource) iterator.next();
                        GifImageView imageView = new GifImageView(this.context);
                        imageView.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_loading"));
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageView.setImageUrl(resource.getUrl());
                        imageView.setOnClickListener(new AdCardLinkClickListener(this));
                        this.views.add(imageView);
                    }

                    // Old dots are removed from both the container and the list before new ones
                    // are built, so the counts of dots and pages match.
                    this.dotContainer.removeAllViews();
                    this.dots.clear();

                    ViewPagerAdapter adapter;
                    for (int i = 0; i < this.views.size(); ++i) {
                        ComposedImageView dot = new ComposedImageView(this.context);
                        // Dots are 20 by 20 pixels, at left margins of i times 40. For three pages
                        // the margins are 0, 40 and 80, giving a row 100 pixels wide that the
                        // container centres.
                        android.widget.FrameLayout.LayoutParams dotParams = new android.widget.FrameLayout.LayoutParams(20, 20);
                        dotParams.leftMargin = i * 40;
                        this.dots.add(dot);
                        // Only the first dot is tinted with the theme colour, matching page 0,
                        // which setCurrentItem selects below. The others use the plain unfocused
                        // image.
                        if (i == 0) {
                            this.dots.get(i).tintResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_baike_focus"), ThemeColor.getThemeColor());
                        } else {
                            this.dots.get(i).setResourceId(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_baike_unfocus"));
                        }

                        this.dotContainer.addView((View) this.dots.get(i), dotParams);
                    }

                    // A new adapter is set on every fill, so the pager shows exactly the pages
                    // built above.
                    adapter = new ViewPagerAdapter(this.views);
                    this.pager.setAdapter(adapter);
                    this.pager.setCurrentItem(0);
                } else {
                    // A single page has nothing to rotate, so any carousel step already queued by
                    // onProgressChanged is cancelled.
                    this.autoScrollHandler.removeMessages(0);
                    this.dotContainer.setVisibility(View.INVISIBLE);
                    this.views = new ArrayList();
                    GifImageView imageView = new GifImageView(this.context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    imageView.setImageUrl(((Resource) resourceList.get(0)).getUrl());
                    imageView.setOnClickListener(new AdCardLinkClickListener(this));
                    this.views.add(imageView);
                    this.dotContainer.removeAllViews();
                    this.dots.clear();
                    ViewPagerAdapter adapter = new ViewPagerAdapter(this.views);
                    this.pager.setAdapter(adapter);
                    this.pager.setCurrentItem(0);
                }

                // The page change listener is set only when there were resources, after the
                // adapter is in place.
                this.pager.setOnPageChangeListener(new AdCardPageChangeListener(this));
            }

            // The more button gets the same link-click listener type as the pages.
            this.moreButton.setOnClickListener(new AdCardLinkClickListener(this));
            List itemList = episode.getClips();
            if (itemList != null && itemList.size() > 0) {
                this.clickUrl = ((Item) itemList.get(0)).getCode();

                try {
                    // A caption that is null or not an integer throws, and the empty catch leaves
                    // likeCount unchanged. For example, a caption of "12" gives 12, while "abc"
                    // keeps the old count.
                    this.likeCount = Integer.parseInt(((Item) itemList.get(0)).getCaption());
                } catch (Exception e) {

                }
            }

            // The saved flag for this title key and episode code decides the like state. When set,
            // the count is shown without adding one, and the button is tinted and disabled.
            // Otherwise the plain button is enabled with a click listener.
            if (SpUtils.getBoolean(this.mContext, this.dataKey, this.mTagId)) {
                this.likeCountView.setText("" + this.likeCount);
                this.likeCountView.setVisibility(View.VISIBLE);
                this.likeButton.setEnabled(false);
                this.likeButton.tintResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_like"), ThemeColor.getThemeColor());
            } else {
                this.likeButton.setResourceId(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_like"));
                this.likeButton.setEnabled(true);
                this.likeButton.setOnClickListener(new AdCardLikeClickListener(this));
            }

            // Content replaces the loading panel only after every view has been filled.
            this.contentContainer.setVisibility(View.VISIBLE);
            this.loadingContainer.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * The progress value is ignored. The method recomputes the scale from the screen height, sizes
     * every child, shows the loading panel, calls the superclass showContent and queues the first
     * carousel step. Example: a 1080-pixel screen height gives a scale of 2.88, so the card is
     * (int)(215 × 2.88) = 619 pixels wide.
     */
    @Override
    public final void onProgressChanged(float progress) {
        this.height = (float) DensityUtils.getScreenHeight(this.context);
        this.scale = this.height / 375.0F;
        // Content stays hidden behind the spinner until addItemAtEnd has filled it.
        this.contentContainer.setVisibility(View.INVISIBLE);
        this.loadingContainer.setVisibility(View.VISIBLE);
        // The outer, content and loading panels share one width, so the loading panel covers
        // exactly the card area.
        this.outerParams.width = (int) (215.0F * this.scale);
        this.outerContainer.setLayoutParams(this.outerParams);
        this.contentParams.width = (int) (215.0F * this.scale);
        this.contentContainer.setLayoutParams(this.contentParams);
        this.loadingParams.width = (int) (215.0F * this.scale);
        this.loadingContainer.setLayoutParams(this.loadingParams);
        // Theme colour is read again on each call, so a changed theme applies to the title, the
        // button border and the +1 label the next time.
        this.titleView.setTextColor(Color.parseColor(ThemeColor.getThemeColor()));
        this.moreButton.setBorderColor(Color.parseColor(ThemeColor.getThemeColor()));
        this.plusOneView.setTextColor(Color.parseColor(ThemeColor.getThemeColor()));
        this.likeCountView.setTextColor(Color.parseColor("#CCFFFFFF"));
        // Background and pager start 15 units from the left and are 200 units wide, filling the
        // 215-unit card. The pager is 210 units tall.
        this.backgroundParams.width = (int) (200.0F * this.scale);
        this.backgroundParams.leftMargin = (int) (15.0F * this.scale);
        this.backgroundParams.topMargin = 0;
        this.backgroundImage.setLayoutParams(this.backgroundParams);
        this.pagerParams.width = (int) (200.0F * this.scale);
        this.pagerParams.height = (int) (210.0F * this.scale);
        this.pagerParams.leftMargin = (int) (15.0F * this.scale);
        this.pagerParams.topMargin = 0;
        this.pager.setLayoutParams(this.pagerParams);
        // Dots sit at 190 units, inside the bottom of the 210-unit pager.
        this.dotContainerParams.topMargin = (int) (190.0F * this.scale);
        this.dotContainer.setLayoutParams(this.dotContainerParams);
        this.iconParams.width = (int) (30.0F * this.scale);
        this.iconParams.height = (int) (30.0F * this.scale);
        this.iconParams.leftMargin = 0;
        // The 30-unit icon at the card's left edge, starting at 195 units, overlaps the pager's
        // lower edge.
        this.iconParams.topMargin = (int) (195.0F * this.scale);
        this.iconImage.setLayoutParams(this.iconParams);
        // Title at 220 units and summary at 250 units are both 180 units wide and start 25 units
        // in.
        this.titleParams.width = (int) (180.0F * this.scale);
        this.titleParams.height = (int) (28.0F * this.scale);
        this.titleParams.leftMargin = (int) (25.0F * this.scale);
        this.titleParams.topMargin = (int) (220.0F * this.scale);
        this.titleView.setLayoutParams(this.titleParams);
        this.subtitleParams.width = (int) (180.0F * this.scale);
        this.subtitleParams.height = (int) (35.0F * this.scale);
        this.subtitleParams.leftMargin = (int) (25.0F * this.scale);
        this.subtitleParams.topMargin = (int) (250.0F * this.scale);
        this.subtitleView.setLayoutParams(this.subtitleParams);
        // The more button and the like button share the row at 320 units. The count sits to the
        // right at 170 units. The +1 label starts just above the like button, so its upward
        // animation rises from there.
        this.moreParams.width = (int) (100.0F * this.scale);
        this.moreParams.height = (int) (35.0F * this.scale);
        this.moreParams.leftMargin = (int) (25.0F * this.scale);
        this.moreParams.topMargin = (int) (320.0F * this.scale);
        this.moreButton.setLayoutParams(this.moreParams);
        this.likeBackgroundParams.width = (int) (35.0F * this.scale);
        this.likeBackgroundParams.height = (int) (35.0F * this.scale);
        this.likeBackgroundParams.leftMargin = (int) (135.0F * this.scale);
        this.likeBackgroundParams.topMargin = (int) (320.0F * this.scale);
        this.likeBackground.setLayoutParams(this.likeBackgroundParams);
        this.likeParams.width = (int) (35.0F * this.scale);
        this.likeParams.height = (int) (35.0F * this.scale);
        this.likeParams.leftMargin = (int) (135.0F * this.scale);
        this.likeParams.topMargin = (int) (320.0F * this.scale);
        this.likeButton.setLayoutParams(this.likeParams);
        this.likeCountParams.width = (int) (40.0F * this.scale);
        this.likeCountParams.height = (int) (35.0F * this.scale);
        this.likeCountParams.leftMargin = (int) (170.0F * this.scale);
        this.likeCountParams.topMargin = (int) (330.0F * this.scale);
        this.likeCountView.setLayoutParams(this.likeCountParams);
        this.plusOneParams.width = (int) (40.0F * this.scale);
        this.plusOneParams.height = (int) (35.0F * this.scale);
        this.plusOneParams.leftMargin = (int) (145.0F * this.scale);
        this.plusOneParams.topMargin = (int) (315.0F * this.scale);
        this.plusOneView.setLayoutParams(this.plusOneParams);
        super.showContent();
        // The first carousel step comes 3000 ms later. CarouselHandler then keeps rescheduling
        // while there are two or more pages.
        this.autoScrollHandler.sendEmptyMessageDelayed(0, 3000L);
    }
}
