/*
 * Builds and drives a card overlay for one episode: a paged image area, a type icon, title,
 * summary, a "more" button, a like control and a bottom row of up to three avatar groups, all
 * stacked over a gray loading layer. The constructor creates the whole view tree once.
 * onProgressChanged then reads the screen height, sizes every child from a 375-unit reference and
 * raises the loading layer. Only after that does addItem fill the card, because addItem does
 * nothing while height is still 0. addItem keeps the episode's texts, URLs, tag names and like
 * counts in package-private fields and hands this view to the listener, handler and task objects
 * it creates. hideContent clears the per-episode views and posts a delayed re-show, and handler
 * message 0 is scheduled 3000 ms after each fill or resize.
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
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.schema.Item;
import cn.com.zalrivik.venvy.catalog.AdLink;
import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.catalog.Resource;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.SpUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

import java.util.ArrayList;
import java.util.List;

public final class VideoOverlayView extends BaseOverlayLayout {

    /**
     * Outermost container passed to setContentView; its width is set to 215 scaled units in
     * onProgressChanged.
     */
    private FrameLayout rootLayout;
    private RelativeLayout.LayoutParams rootParams;
    /**
     * Holds every visible part of the card and receives all touches through CardTouchListener; it
     * is hidden while loadingLayout shows during a resize and shown again by addItem.
     */
    private FrameLayout contentLayout3;
    private FrameLayout.LayoutParams contentParams;
    /**
     * Gray layer with a spinning image; it is added to rootLayout before contentLayout3, so it is
     * covered whenever the content layer is visible.
     */
    private FrameLayout loadingLayout;
    private FrameLayout.LayoutParams loadingParams;
    private GifImageView loadingImage;
    private FrameLayout.LayoutParams loadingImageParams;
    private GifImageView backgroundImage;
    private FrameLayout.LayoutParams backgroundParams;
    /**
     * Pages through the even-indexed resource images; its adapter is replaced on each addItem.
     */
    ViewPager viewPager;
    private FrameLayout.LayoutParams viewPagerParams;
    /**
     * Round images for the odd-indexed resource URLs, one per bottom-row slot.
     */
    private GifImageView avatar1, avatar2, avatar3;
    private FrameLayout.LayoutParams avatar1Params, avatar2Params, avatar3Params;
    /**
     * Round overlays on the avatars, all set to the like background image; addItem starts the
     * first one hidden and the others shown.
     */
    private GifImageView badge1, badge2, badge3;
    private FrameLayout.LayoutParams badge1Params, badge2Params, badge3Params;
    /**
     * Rings tinted with the theme color around the avatars; addItem starts the first one shown and
     * the others hidden, the reverse of the badges.
     */
    private ComposedImageView circle1, circle2, circle3;
    private FrameLayout.LayoutParams circle1Params, circle2Params, circle3Params;
    /**
     * Slot containers for the bottom row; each holds its ring, avatar and badge and is attached to
     * bottomLayout only when addItem has enough avatar URLs for it.
     */
    private FrameLayout group1, group2, group3;
    private FrameLayout.LayoutParams group1Params, group2Params, group3Params;

    GifImageView typeIcon;
    private FrameLayout.LayoutParams typeIconParams;
    TextView titleView;
    private FrameLayout.LayoutParams titleParams;
    TextView descriptionView;
    private FrameLayout.LayoutParams descriptionParams;
    private TitleView moreButton;
    private FrameLayout.LayoutParams moreButtonParams;

    private GifImageView likeBackground;
    private FrameLayout.LayoutParams likeBackgroundParams;
    ComposedImageView likeButton;
    private FrameLayout.LayoutParams likeButtonParams;
    TextView likeCountView;
    private FrameLayout.LayoutParams likeCountParams;
    /**
     * Fixed "+1" label above the like button; it starts INVISIBLE and playPlusOneAnimation only
     * attaches its rise-and-fade animation.
     */
    TextView plusOneView;
    private FrameLayout.LayoutParams plusOneParams;
    /**
     * Dark bar along the card's bottom edge that holds whichever avatar groups addItem adds; it is
     * emptied by addItem before refilling and by hideContent.
     */
    private ViewGroup bottomLayout;
    private FrameLayout.LayoutParams bottomParams;

    /**
     * Pager pages from the latest addItem; the field is replaced with a fresh list rather than
     * cleared, so the list an earlier adapter was built on is left unchanged.
     */
    ArrayList<View> imageViews = new ArrayList<>();
    /**
     * Badges and rings of the groups added by addItem, in slot order, so index i in each list
     * belongs to the same avatar.
     */
    ArrayList<GifImageView> badgeViews = new ArrayList<>();
    ArrayList<ComposedImageView> circleViews = new ArrayList<>();
    /**
     * Non-empty avatar URLs taken from resources 1, 3 and 5, in that order; its size, from 0 to 3,
     * picks the bottom-row layout.
     */
    List<String> imageUrls = new ArrayList<>();
    /**
     * URLs of the episode's tracks in track order, nulls included; null until the first addItem.
     */
    List<String> resourceUrls = null;
    /**
     * URL of the first track; it keeps its previous value when an episode has an empty track list.
     */
    String firstResourceUrl = null;
    /**
     * Codes of the episode's clips in clip order; firstTagName is the first of them and, like
     * firstResourceUrl, is not reset when there are no clips.
     */
    List<String> tagNames = null;
    String firstTagName = null;

    /**
     * Pixels per layout unit, derived from a 375-unit reference height in onProgressChanged; it
     * stays 1.0 until then.
     */
    private float scale = 1.0f;
    /**
     * Screen height captured in onProgressChanged; while it is 0, addItem returns without doing
     * anything.
     */
    private float height = 0;
    /**
     * Non-empty title, image URL and thumbnail, in that order; missing ones are skipped, so with
     * no image URL the thumbnail moves to index 1.
     */
    List<String> titleTexts = null;
    /**
     * Non-empty summary, background URL and icon URL, in that order; as with titleTexts, positions
     * shift when an entry is missing.
     */
    List<String> descriptionTexts = null;
    /**
     * Last title passed to onTitleChanged, used as the second argument of the liked-state lookup
     * in addItem.
     */
    String userId = null;
    /**
     * Code of the current episode; with 0 appended it forms the key checked for an earlier like,
     * so code "ab" gives "ab0".
     */
    String mTagId = null;
    /**
     * One count per clip, parsed from its caption, or a single 0 when there are no clips, so index
     * 0 always exists.
     */
    int[] likeCounts;
    /**
     * Set once onSubtitleChanged loads an icon URL into typeIcon; while it is true, addItem leaves
     * the icon alone, and hideContent clears it.
     */
    private boolean hasCustomIcon = false;

    /**
     * Timer for message 0, which is scheduled 3000 ms after each addItem and onProgressChanged and
     * cancelled by hideContent; CardHandler receives this view.
     */
    final Handler handler = new CardHandler(this);
    Context context;

    /**
     * Creates every child view once and wires the fixed tree; sizes stay at wrap or match-parent
     * until onProgressChanged sets them, and the avatar groups are built here but only attached to
     * bottomLayout by addItem.
     */
    public VideoOverlayView(Context context) {
        super(context);
        this.context = context;
        rootLayout = new FrameLayout(this.context);
        rootParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        contentLayout3 = new FrameLayout(this.context);
        // All touches on the card go through one listener that is given this view.
        contentLayout3.setOnTouchListener(new CardTouchListener(this));
        contentParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        loadingLayout = new FrameLayout(this.context);
        loadingLayout.setBackgroundColor(Color.parseColor("#333333"));
        loadingParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

        loadingImage = new GifImageView(this.context);
        loadingImage.setImageResource(ResourceUtils.getImageId(this.context,"venvy_iva_sdk_loading_rotate_anim_img"));
        loadingImageParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        loadingImageParams.gravity = Gravity.CENTER;
        loadingLayout.addView(loadingImage, loadingImageParams);
        // The spinner's rotation is started here once; later code only toggles the loading layer's
        // visibility.
        loadingImage.startAnimation(AnimationFactory.createRotateAnimation());

        backgroundImage = new GifImageView(this.context);
        backgroundImage.setBackgroundColor(Color.parseColor("#333333"));
        backgroundParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backgroundParams.gravity = Gravity.LEFT|Gravity.TOP;
        contentLayout3.addView(backgroundImage, backgroundParams);

        viewPager = new ViewPager(this.context);
        // ViewPager raises a limit below 1 to its default of 1, so one page on each side of the
        // current page stays loaded.
        viewPager.setOffscreenPageLimit(0);
        viewPagerParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        viewPagerParams.gravity = Gravity.LEFT|Gravity.TOP;
        contentLayout3.addView(viewPager, viewPagerParams);



        avatar1 = new GifImageView(this.context);
        avatar1Params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        avatar1Params.gravity = Gravity.CENTER;
        avatar1.setOval(true);


        avatar2 = new GifImageView(this.context);
        avatar2Params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        avatar2Params.gravity = Gravity.CENTER;
        avatar2.setOval(true);


        avatar3 = new GifImageView(this.context);
        avatar3Params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        avatar3Params.gravity = Gravity.CENTER;
        avatar3.setOval(true);


        badge1 = new GifImageView(this.context);
        badge1Params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        badge1Params.gravity = Gravity.CENTER;
        badge1.setOval(true);

        badge2 = new GifImageView(this.context);
        badge2Params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        badge2Params.gravity = Gravity.CENTER;
        badge2.setOval(true);

        badge3 = new GifImageView(this.context);
        badge3Params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        badge3Params.gravity = Gravity.CENTER;
        badge3.setOval(true);

        circle1 = new ComposedImageView(this.context);
        circle1Params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        circle1Params.gravity = Gravity.CENTER;

        circle2 = new ComposedImageView(this.context);
        circle2Params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        circle2Params.gravity = Gravity.CENTER;

        circle3 = new ComposedImageView(this.context);
        circle3Params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        circle3Params.gravity = Gravity.CENTER;

        // In a FrameLayout the order of addView sets drawing order, so the ring is drawn first,
        // the avatar over it and the badge on top.
        group1 = new FrameLayout(this.context);
        group1Params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        group1Params.gravity = Gravity.LEFT|Gravity.CENTER;
        group1.addView(circle1, circle1Params);
        group1.addView(avatar1, avatar1Params);
        group1.addView(badge1, badge1Params);

        group2 = new FrameLayout(this.context);
        group2Params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        group2Params.gravity = Gravity.LEFT|Gravity.CENTER;
        group2.addView(circle2, circle2Params);
        group2.addView(avatar2, avatar2Params);
        group2.addView(badge2, badge2Params);

        group3 = new FrameLayout(this.context);
        group3Params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        group3Params.gravity = Gravity.LEFT|Gravity.CENTER;
        group3.addView(circle3, circle3Params);
        group3.addView(avatar3, avatar3Params);
        group3.addView(badge3, badge3Params);


        // This icon is shown until addItem picks one for type 101, 102 or 103 or onSubtitleChanged
        // loads one from a URL; an unknown type leaves whichever icon is current.
        typeIcon = new GifImageView(this.context);
        typeIcon.setImageResource(ResourceUtils.getImageId(this.context,"venvy_iva_sdk_icon_baike"));
        typeIcon.setOval(true);
        typeIconParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        typeIconParams.gravity = Gravity.LEFT|Gravity.TOP;
        contentLayout3.addView(typeIcon, typeIconParams);


        titleView = new TextView(this.context);
        titleView.getPaint().setFakeBoldText(true);
        // Single line of up to 10 ems in fake bold; its color becomes the theme color in
        // onProgressChanged.
        titleView.setMaxEms(10);
        titleView.setLines(1);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        titleParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.LEFT|Gravity.TOP;
        contentLayout3.addView(titleView, titleParams);


        descriptionView = new TextView(this.context);
        // Two lines of up to 14 ems, in white with alpha CC, about 80% opacity.
        descriptionView.setLines(2);
        descriptionView.setMaxEms(14);
        descriptionView.setTextColor(Color.parseColor("#CCFFFFFF"));
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        descriptionParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        descriptionParams.gravity = Gravity.LEFT|Gravity.TOP;
        contentLayout3.addView(descriptionView, descriptionParams);

        moreButton = new TitleView(this.context);
        moreButton.setCornerRadius(5);
        moreButton.setText("查看更多");
        moreButton.setLines(1);
        moreButton.setTextColor(Color.parseColor("#FFFFFF"));
        moreButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        moreButtonParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        moreButtonParams.gravity = Gravity.LEFT|Gravity.TOP;
        contentLayout3.addView(moreButton, moreButtonParams);


        // The like button is added after this background and given the same rectangle, so it draws
        // over it.
        likeBackground = new GifImageView(this.context);
        likeBackground.setImageResource(ResourceUtils.getImageId(this.context,"venvy_iva_sdk_icon_like_bg"));
        likeBackgroundParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        likeBackgroundParams.gravity = Gravity.LEFT|Gravity.TOP;
        contentLayout3.addView(likeBackground, likeBackgroundParams);



        likeButton = new ComposedImageView(this.context);
        likeButtonParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        likeButtonParams.gravity = Gravity.LEFT|Gravity.TOP;
        contentLayout3.addView(likeButton, likeButtonParams);

        likeCountView = new TextView(this.context);
        likeCountView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
        // Hidden until addItem finds the current episode already liked.
        likeCountView.setVisibility(View.INVISIBLE);
        likeCountParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        likeCountParams.gravity = Gravity.LEFT|Gravity.TOP;
        contentLayout3.addView(likeCountView, likeCountParams);


        plusOneView = new TextView(this.context);
        plusOneView.setText("+1");
        plusOneView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,10);
        plusOneView.setVisibility(View.INVISIBLE);
        plusOneParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        plusOneParams.gravity = Gravity.LEFT|Gravity.TOP;
        contentLayout3.addView(plusOneView, plusOneParams);

        bottomLayout = new FrameLayout(this.context);
        bottomLayout.setBackgroundColor(Color.parseColor("#2b2b2b"));
        bottomParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Pinned to the bottom of contentLayout3; its width, height and left margin come from
        // onProgressChanged.
        bottomParams.gravity = Gravity.BOTTOM;
        bottomParams.bottomMargin = 0;
        bottomLayout.setLayoutParams(bottomParams);
        contentLayout3.addView(bottomLayout, bottomParams);

        // loadingLayout goes in first so that contentLayout3 is drawn above it.
        rootLayout.addView(loadingLayout,loadingParams);
        rootLayout.addView(contentLayout3,contentParams);

        // The finished tree is handed to the base layout together with the root's relative-layout
        // params.
        this.setContentView(rootLayout,rootParams);

    }

    /**
     * Besides the base handling, keeps the title as userId for the liked-state lookup; it has to
     * arrive before addItem for that lookup to use it.
     */
    @Override
    public final void onTitleChanged(String title) {
        super.onTitleChanged(title);
        userId = title;
    }

    /**
     * Fills the card with one episode and its type, which needs onProgressChanged to have run
     * first for height and scale. It picks the type icon, collects texts and track URLs, lays out
     * the bottom row and pager from the resources, attaches click listeners, reads clip counts and
     * restores the liked state. Last, it shows the content and restarts the 3-second timer.
     */
    @Override
    public final void addItem(final Episode info,int type) {
        // height stays 0 until onProgressChanged, so an episode delivered before any resize is
        // dropped rather than laid out with unscaled sizes.
        if (height == 0) {
            return;
        }
        // A URL icon from onSubtitleChanged takes priority over the built-in icons for types 101
        // to 103.
        if (!hasCustomIcon){
            if (type == 101){
                typeIcon.setImageResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_icon_figure"));
            }else if (type== 102){
                typeIcon.setImageResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_icon_site"));
            }else if (type == 103) {
                typeIcon.setImageResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_icon_googs"));
            }
        }

        // Fresh lists for each episode, so entries from a previous episode never mix in.
        titleTexts = new ArrayList<String>();
        descriptionTexts = new ArrayList<String>();
        mTagId = info.getCode();
        if (!TextUtils.isEmpty(info.getTitle())) {
            titleView.setText(info.getTitle());
            titleTexts.add(info.getTitle());
        }
        if (!TextUtils.isEmpty(info.getImageUrl())) {
            titleTexts.add(info.getImageUrl());
        }
        if (!TextUtils.isEmpty(info.getThumbnail())) {
            titleTexts.add(info.getThumbnail());
        }
        List<AdLink> tracks = info.getTracks();

        // One URL per track is kept, nulls included, so positions match the track list, which the
        // adjustment below relies on.
        this.resourceUrls = new ArrayList<>();
        for (AdLink tag:tracks) {
            resourceUrls.add(tag.getUrl());
        }
        if (tracks != null && tracks.size() > 0) {
            firstResourceUrl = tracks.get(0).getUrl();
        }


        if (!TextUtils.isEmpty(info.getSummary())) {
            descriptionView.setText(info.getSummary());
            descriptionTexts.add(info.getSummary());
        }
        if (!TextUtils.isEmpty(info.getBackgroundUrl())) {
            descriptionTexts.add(info.getBackgroundUrl());
        }
        if (!TextUtils.isEmpty(info.getIconUrl())) {
            descriptionTexts.add(info.getIconUrl());
        }

        List<Resource> resources = info.getResources();
        if(resources!= null && resources.size()>0){
            // The groups are detached first because the same three groups are reused for every
            // episode, and adding a view that already has a parent throws.
            bottomLayout.removeAllViews();
            badgeViews.clear();
            circleViews.clear();
            imageUrls.clear();
            // even positions hold pager images, odd positions hold avatar images
            List<String> imageUrlsTemp = new ArrayList<>();
            // Resources are read in pairs, up to six, and a pair is used only when both of its
            // positions exist. With five resources, 0 and 2 become pages, 1 and 3 avatars, and 4
            // is ignored. Empty URLs are skipped without leaving a gap, so there can be fewer
            // avatars than pairs.
            if(resources.size() >= 2){
                String url1 = resources.get(0).getUrl();
                String url2 = resources.get(1).getUrl();
                if(!TextUtils.isEmpty(url1) && url1 != null) {
                    imageUrlsTemp.add(url1);
                }
                if(!TextUtils.isEmpty(url2) && url2 != null) {
                    imageUrls.add(url2);
                }
                if(resources.size() >= 4){
                    String url3 = resources.get(2).getUrl();
                    String url4 = resources.get(3).getUrl();
                    if(!TextUtils.isEmpty(url3) && url3 != null) {
                        imageUrlsTemp.add(url3);
                    }
                    if(!TextUtils.isEmpty(url4) && url4 != null) {
                        imageUrls.add(url4);
                    }
                    if(resources.size() >= 6){
                        String url5 = resources.get(4).getUrl();
                        String url6 = resources.get(5).getUrl();
                        if(!TextUtils.isEmpty(url5) && url5 != null) {
                            imageUrlsTemp.add(url5);
                        }
                        if(!TextUtils.isEmpty(url6) && url6 != null) {
                            imageUrls.add(url6);
                        }
                    }
                }
            }
            // With two avatars and three tracks whose middle URL is null, the third track's URL is
            // copied into position 1; position 2 keeps its own value.
            if (imageUrls.size() == 2 && resourceUrls.size()==3 && resourceUrls.get(1)==null){
                resourceUrls.set(1,resourceUrls.get(2));
            }
            // Each group is 26 units wide, and every layout keeps the group centers around 98 on
            // the 200-unit bar. One avatar sits at margin 85, giving center 98. Two sit at 55 and
            // 115, giving centers 68 and 128. Three sit at 35, 85 and 135, giving centers 48, 98
            // and 148.
            if(imageUrls.size()== 1) {
                badge1Params.width = (int) (24 * scale);
                badge1Params.height = (int) (24 * scale);
                avatar1Params.width = (int) (24 * scale);
                avatar1Params.height = (int) (24 * scale);
                circle1Params.width = (int) (26 * scale);
                circle1Params.height = (int) (26 * scale);
                group1Params.width = (int) (26 * scale);
                group1Params.height = (int) (26 * scale);
                group1Params.leftMargin = (int) (85 * scale);
                circleViews.add(circle1);

                bottomLayout.addView(group1, group1Params);

                avatar1.setImageUrl(imageUrls.get(0));
                // The first slot starts with its tinted ring shown and its badge hidden; the other
                // slots start the other way round.
                circle1.tintResource(ResourceUtils.getImageId(context,"venvy_iva_sdk_mixed_circle"), ThemeColor.getThemeColor());
                circle1.setVisibility(View.VISIBLE);
                badge1.setVisibility(View.INVISIBLE);
                badgeViews.add(badge1);
                badge1.setImageResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_icon_like_bg"));
            }else if(imageUrls.size() == 2){

                badge1Params.width = (int) (24 * scale);
                badge1Params.height = (int) (24 * scale);

                badge1.setVisibility(View.INVISIBLE);
                badge1.setImageResource(ResourceUtils.getImageId(context,"venvy_iva_sdk_icon_like_bg"));
                badgeViews.add(badge1);

                avatar1Params.width = (int) (24 * scale);
                avatar1Params.height = (int) (24 * scale);
                circle1Params.width = (int) (26 * scale);
                circle1Params.height = (int) (26 * scale);
                group1Params.width = (int) (26 * scale);
                group1Params.height = (int) (26 * scale);
                group1Params.leftMargin = (int) (55 * scale);

                circleViews.add(circle1);
                bottomLayout.addView(group1, group1Params);
                avatar1.setImageUrl(imageUrls.get(0));
                circle1.tintResource(ResourceUtils.getImageId(context,"venvy_iva_sdk_mixed_circle"), ThemeColor.getThemeColor());
                circle1.setVisibility(View.VISIBLE);


                badge2Params.width = (int) (24 * scale);
                badge2Params.height = (int) (24 * scale);

                // The second slot starts with its badge shown over the avatar and its ring hidden,
                // like the third slot in the three-avatar layout.
                badge2.setVisibility(View.VISIBLE);
                badge2.setImageResource(ResourceUtils.getImageId(context,"venvy_iva_sdk_icon_like_bg"));
                badgeViews.add(badge2);

                avatar2Params.width = (int) (24 * scale);
                avatar2Params.height = (int) (24 * scale);
                circle2Params.width = (int) (26 * scale);
                circle2Params.height = (int) (26 * scale);
                group2Params.width = (int) (26 * scale);
                group2Params.height = (int) (26 * scale);
                group2Params.leftMargin = (int) (115 * scale);

                circleViews.add(circle2);

                bottomLayout.addView(group2, group2Params);
                avatar2.setImageUrl(imageUrls.get(1));
                circle2.tintResource(ResourceUtils.getImageId(context,"venvy_iva_sdk_mixed_circle"), ThemeColor.getThemeColor());
                circle2.setVisibility(View.INVISIBLE);
            }
            else if(imageUrls.size() == 3){

                badge1Params.width = (int) (24 * scale);
                badge1Params.height = (int) (24 * scale);

                badge1.setVisibility(View.INVISIBLE);
                badge1.setImageResource(ResourceUtils.getImageId(context,"venvy_iva_sdk_icon_like_bg"));
                badgeViews.add(badge1);

                avatar1Params.width = (int) (24 * scale);
                avatar1Params.height = (int) (24 * scale);
                circle1Params.width = (int) (26 * scale);
                circle1Params.height = (int) (26 * scale);
                group1Params.width = (int) (26 * scale);
                group1Params.height = (int) (26 * scale);
                group1Params.leftMargin = (int) (35 * scale);

                circleViews.add(circle1);
                bottomLayout.addView(group1, group1Params);
                avatar1.setImageUrl(imageUrls.get(0));
                circle1.tintResource(ResourceUtils.getImageId(context,"venvy_iva_sdk_mixed_circle"), ThemeColor.getThemeColor());
                circle1.setVisibility(View.VISIBLE);


                badge2Params.width = (int) (24 * scale);
                badge2Params.height = (int) (24 * scale);

                badge2.setVisibility(View.VISIBLE);
                badge2.setImageResource(ResourceUtils.getImageId(context,"venvy_iva_sdk_icon_like_bg"));
                badgeViews.add(badge2);

                avatar2Params.width = (int) (24 * scale);
                avatar2Params.height = (int) (24 * scale);
                circle2Params.width = (int) (26 * scale);
                circle2Params.height = (int) (26 * scale);
                group2Params.width = (int) (26 * scale);
                group2Params.height = (int) (26 * scale);
                group2Params.leftMargin = (int) (85 * scale);

                circleViews.add(circle2);

                bottomLayout.addView(group2, group2Params);
                avatar2.setImageUrl(imageUrls.get(1));
                circle2.tintResource(ResourceUtils.getImageId(context,"venvy_iva_sdk_mixed_circle"), ThemeColor.getThemeColor());
                circle2.setVisibility(View.INVISIBLE);

                badge3Params.width = (int) (24 * scale);
                badge3Params.height = (int) (24 * scale);

                badge3.setVisibility(View.VISIBLE);
                badge3.setImageResource(ResourceUtils.getImageId(context,"venvy_iva_sdk_icon_like_bg"));
                badgeViews.add(badge3);

                avatar3Params.width = (int) (24 * scale);
                avatar3Params.height = (int) (24 * scale);
                circle3Params.width = (int) (26 * scale);
                circle3Params.height = (int) (26 * scale);
                group3Params.width = (int) (26 * scale);
                group3Params.height = (int) (26 * scale);
                group3Params.leftMargin = (int) (135 * scale);

                circleViews.add(circle3);

                bottomLayout.addView(group3, group3Params);
                avatar3.setImageUrl(imageUrls.get(2));
                circle3.tintResource(ResourceUtils.getImageId(context,"venvy_iva_sdk_mixed_circle"), ThemeColor.getThemeColor());
                circle3.setVisibility(View.INVISIBLE);
            }

            // A new listener is attached for each episode and is given this view.
            viewPager.setOnPageChangeListener(new PageChangeListener(this));
            bottomLayout.setVisibility(View.VISIBLE);

            // A fresh list is built for the new adapter; each page is given the loading image
            // first and then its URL, and FIT_XY stretches the picture to the page size.
            imageViews = new ArrayList<>();

            for (String url: imageUrlsTemp){
                GifImageView imageView = new GifImageView(context);
                imageView.setImageResource(ResourceUtils.getImageId(context,"venvy_iva_sdk_loading"));
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageUrl(url);
                imageViews.add(imageView);
            }

            // Replacing the adapter and returning to page 0 starts paging over for the new
            // episode.
            ViewPagerAdapter adapter = new ViewPagerAdapter(imageViews);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(0);

            // request the tracking urls of the second resource in the background
            if(resources.size()>= 2){
                // Each non-empty inbound or outbound URL of the second resource gets its own
                // thread, so the request stays off the calling thread; nothing waits for these
                // threads.
                if(resources.get(1).getInbound()!= null && ! resources.get(1).getInbound().getUrl().equals("")){
                    new Thread(new UrlPingTask(this,resources.get(1).getInbound().getUrl())).start();
                }
                if(resources.get(1).getOutbound()!= null && ! resources.get(1).getOutbound().getUrl().equals("")){
                    new Thread(new UrlPingTask(this,resources.get(1).getOutbound().getUrl())).start();
                }
            }
        }
        // Click listeners are set on every call, whether or not the episode had resources.
        avatar1.setOnClickListener(new FirstAvatarClickListener(this));
        avatar2.setOnClickListener(new SecondAvatarClickListener(this));
        avatar3.setOnClickListener(new ThirdAvatarClickListener(this));
        moreButton.setOnClickListener(new MoreClickListener(this));

        tagNames = new ArrayList<>();
        List<Item> clips = info.getClips();
        // The array length follows the clip count but never drops below 1, so the likeCounts[0]
        // read below always has an element. Captions "12", "x" and "5" give {12, 0, 5}.
        likeCounts = new int[clips != null && clips.size() > 0 ? clips.size() : 1];
        if (clips != null && clips.size()>0){
            for (int i=0;i<clips.size();i++){
                tagNames.add(clips.get(i).getCode());
                try {
                    likeCounts[i] = Integer.parseInt(clips.get(i).getCaption());
                }catch (Exception e){
                    // a non-numeric count stays 0
                }

            }
            firstTagName = clips.get(0).getCode();
        }

        // The liked flag is looked up under the episode code with 0 appended. When it is true, the
        // count shows and the button is disabled and tinted, and any earlier listener stays
        // attached but inactive. Otherwise the count hides and the button gets a new
        // LikeClickListener.
        if (SpUtils.getBoolean(mContext,userId,mTagId+0)){
            likeCountView.setText(""+likeCounts[0]);
            likeCountView.setVisibility(View.VISIBLE);
            likeButton.setEnabled(false);
            likeButton.tintResource(ResourceUtils.getImageId(context,"venvy_iva_sdk_icon_like"), ThemeColor.getThemeColor());
        }else {
            likeCountView.setVisibility(View.INVISIBLE);
            likeButton.setResourceId(ResourceUtils.getImageId(context,"venvy_iva_sdk_icon_like"));
            likeButton.setEnabled(true);
            likeButton.setOnClickListener(new LikeClickListener(this));
        }

        // Content replaces the loading layer that onProgressChanged raised.
        contentLayout3.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);
        // Removing a pending message 0 before posting keeps a single timer, so repeated episodes
        // restart the 3-second countdown instead of stacking messages.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, 3000);
    }

    /**
     * Treats the subtitle as an image URL for the type icon, cropped to fill its square, and marks
     * the icon as custom so later addItem calls keep it until hideContent.
     */
    @Override
    public final void onSubtitleChanged(String subtitle) {
        typeIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        typeIcon.setImageUrl(subtitle);
        hasCustomIcon = true;
    }

    /**
     * Adds nothing to the base behavior.
     */
    @Override
    public final void showContent() {

        super.showContent();
    }

    /**
     * Attaches a 500 ms animation to plusOneView that moves it 40 raw pixels up, with no scaling,
     * while fading from full to 30% opacity; the set shares one interpolator. Fill-after is not
     * set, so the label returns to its starting place and opacity when the animation ends. The
     * label's visibility is not changed here.
     */
    public final void playPlusOneAnimation() {
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -40);
        animation.setDuration(500);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.3f);
        alphaAnimation.setDuration(500);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(animation);
        set.addAnimation(alphaAnimation);
        set.setFillEnabled(true);

        plusOneView.setAnimation(set);
    }

    /**
     * Cancels message 0, clears the bottom row, circleViews and imageUrls, replaces imageViews and
     * resets the custom-icon flag. After 500 ms it runs ReshowRunnable. badgeViews and the pager's
     * adapter stay as they are until the next addItem.
     */
    @Override
    public final void hideContent() {

        super.hideContent();
        likeCountView.setVisibility(View.INVISIBLE);
        handler.removeMessages(0);
        imageViews = new ArrayList<>();

        circleViews.clear();
        imageUrls.clear();
        bottomLayout.removeAllViews();
        hasCustomIcon = false;
        // A new local Handler, bound to the calling thread's Looper, posts the re-show; because it
        // is not the handler field, the removeMessages calls on the field do not cancel this post.
        Handler handler = new Handler();

        handler.postDelayed(new ReshowRunnable(this), 500);
    }

    /**
     * Does not use the progress value. It recomputes scale from the screen height, raises the
     * loading layer, reapplies theme colors, and sizes and places every child on a 215-unit-wide
     * card laid out against a 375-unit reference height. It then shows the base content and
     * schedules message 0 after 3000 ms.
     */
    @Override
    public final void onProgressChanged(float progress) {
        height = DensityUtils.getScreenHeight(context);
        // A screen height of 750 gives scale 2, so the card is 430 wide and the pager 400 by 420.
        // Casts truncate, so a height of 720 gives 1.92 and a card width of 412 rather than 412.8.
        scale = height / 375;
        // Content stays hidden behind the loading layer until the next addItem shows it.
        contentLayout3.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        rootParams.width = (int)(215 * scale);
        rootLayout.setLayoutParams(rootParams);
        contentParams.width = (int)(215 * scale);
        contentLayout3.setLayoutParams(contentParams);
        loadingParams.width = (int)(215 * scale);
        loadingLayout.setLayoutParams(loadingParams);
        // Theme colors are read again on each call, so a changed theme shows after the next
        // resize.
        titleView.setTextColor(Color.parseColor(ThemeColor.getThemeColor()));
        moreButton.setBorderColor(Color.parseColor(ThemeColor.getThemeColor()));
        plusOneView.setTextColor(Color.parseColor(ThemeColor.getThemeColor()));
        likeCountView.setTextColor(Color.parseColor("#CCFFFFFF"));
        // Background and pager share the 15-unit left inset and the 200-unit width.
        backgroundParams.width = (int) (200 * scale);
        backgroundParams.leftMargin = (int) (15 * scale);
        backgroundParams.topMargin = 0;
        backgroundImage.setLayoutParams(backgroundParams);
        viewPagerParams.width = (int) (200 * scale);
        viewPagerParams.height = (int) (210 * scale);
        viewPagerParams.leftMargin = (int) (15 * scale);
        viewPagerParams.topMargin = 0;
        viewPager.setLayoutParams(viewPagerParams);
        // The type icon, 195 units down, overlaps the bottom 15 units of the 210-unit pager; the
        // title, summary and button row follow at 213, 240 and 290.
        typeIconParams.width = (int) (30 * scale);
        typeIconParams.height = (int) (30 * scale);
        typeIconParams.leftMargin = (int) (0 * scale);
        typeIconParams.topMargin = (int) (195 * scale);
        typeIcon.setLayoutParams(typeIconParams);
        titleParams.width = (int) (180 * scale);
        titleParams.height = (int) (26 * scale);
        titleParams.leftMargin = (int) (25 * scale);
        titleParams.topMargin = (int) (213 * scale);
        titleView.setLayoutParams(titleParams);
        descriptionParams.width = (int) (180 * scale);
        descriptionParams.height = (int) (45 * scale);
        descriptionParams.leftMargin = (int) (25 * scale);
        descriptionParams.topMargin = (int) (240 * scale);
        descriptionView.setLayoutParams(descriptionParams);
        moreButtonParams.width = (int) (100 * scale);
        moreButtonParams.height = (int) (35 * scale);
        moreButtonParams.leftMargin = (int) (25 * scale);
        moreButtonParams.topMargin = (int) (290 * scale);
        moreButton.setLayoutParams(moreButtonParams);
        likeBackgroundParams.width = (int) (35 * scale);
        likeBackgroundParams.height = (int) (35 * scale);
        likeBackgroundParams.leftMargin = (int) (135 * scale);
        likeBackgroundParams.topMargin = (int) (290 * scale);
        likeBackground.setLayoutParams(likeBackgroundParams);
        // The like button takes exactly the background's rectangle; the +1 label sits 10 units
        // right of and 10 units above it, and the count sits to its right at 170.
        likeButtonParams.width = (int) (35 * scale);
        likeButtonParams.height = (int) (35 * scale);
        likeButtonParams.leftMargin = (int) (135 * scale);
        likeButtonParams.topMargin = (int) (290 * scale);
        likeButton.setLayoutParams(likeButtonParams);
        likeCountParams.width = (int) (40 * scale);
        likeCountParams.height = (int) (35 * scale);
        likeCountParams.leftMargin = (int) (170 * scale);
        likeCountParams.topMargin = (int) (300 * scale);
        likeCountView.setLayoutParams(likeCountParams);
        plusOneParams.width = (int) (40 * scale);
        plusOneParams.height = (int) (35 * scale);
        plusOneParams.leftMargin = (int) (145 * scale);
        plusOneParams.topMargin = (int) (280 * scale);
        plusOneView.setLayoutParams(plusOneParams);
        // Only width, height and left margin are set here; the bottom gravity from the constructor
        // places the bar against the card's lower edge.
        bottomParams.width = (int) (200 * scale);
        bottomParams.height = (int) (40 * scale);
        bottomParams.leftMargin = (int) (15 * scale);
        bottomLayout.setLayoutParams(bottomParams);

        // The base content is shown while the card still shows the loading layer, which addItem
        // later swaps for the content.
        super.showContent();
        handler.sendEmptyMessageDelayed(0, 3000);
    }

}
