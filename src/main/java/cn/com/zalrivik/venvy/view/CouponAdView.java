/*
 * Builds a coupon ad panel in code: a root FrameLayout stacks a loading layer under a content
 * layer, and visibility decides which one shows. onProgressChanged stores the height, derives a
 * scale of height/375 and returns to the loading state. onDataChanged picks coupon mode or simple
 * mode from the coupon code, then sizes every child in design units times scale. addItemAtEnd
 * fills texts and images from an Episode and reveals the content once sources exist, but only
 * after onProgressChanged has set a non-zero height. copyCode and hideContent post delayed
 * Runnables that hide the copied overlay or blank the texts.
 */
package cn.com.zalrivik.venvy.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.catalog.AdLink;
import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.catalog.Source;
import cn.com.zalrivik.venvy.util.AndroidVersion;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

import java.util.List;

/**
 * 优惠券
 */
public final class CouponAdView extends BaseOverlayLayout {

    /**
     * Used for building child views, resolving resources and reaching the clipboard service.
     */
    private Context context;

    /**
     * Package-private so ClearTextTask can blank them; addItemAtEnd and onDataChanged fill them.
     */
    TextView titleText;
    TextView priceText;
    TextView promoText;
    TextView descText;
    TextView shortDescText;
    TextView nameText;
    TextView actionButton;
    TextView codeText;

    private FrameLayout rootLayout;
    private RelativeLayout.LayoutParams rootParams;
    private FrameLayout contentLayout2;
    private FrameLayout.LayoutParams contentParams;
    private FrameLayout loadingLayout;
    private FrameLayout.LayoutParams loadingParams;
    private GifImageView loadingSpinner;
    private FrameLayout.LayoutParams loadingSpinnerParams;

    private GifImageView redBackground;
    private FrameLayout.LayoutParams redBackgroundParams;

    private GifImageView whiteBackground;
    private FrameLayout.LayoutParams whiteBackgroundParams;

    private GifImageView couponIcon;
    private FrameLayout.LayoutParams couponIconParams;
    private GifImageView redPacketIcon;
    private FrameLayout.LayoutParams redPacketIconParams;
    private GifImageView adIcon;
    private FrameLayout.LayoutParams adIconParams;
    private FrameLayout.LayoutParams titleTextParams;
    private FrameLayout.LayoutParams codeTextParams;
    private FrameLayout codeContainer;
    private FrameLayout.LayoutParams codeContainerParams;

    private GifImageView couponTipIcon;
    private FrameLayout.LayoutParams couponTipIconParams;
    private FrameLayout.LayoutParams nameTextParams;
    private FrameLayout.LayoutParams priceTextParams;
    private FrameLayout.LayoutParams promoTextParams;
    private GifImageView bannerImage;
    private FrameLayout.LayoutParams bannerImageParams;
    private FrameLayout.LayoutParams actionButtonParams;
    private FrameLayout.LayoutParams descTextParams;
    private FrameLayout.LayoutParams shortDescTextParams;

    /**
     * Package-private because HideCopiedToastTask and ClearTextTask hide it from delayed posts.
     */
    FrameLayout copiedOverlay;
    private FrameLayout.LayoutParams copiedOverlayParams;
    private FrameLayout.LayoutParams copiedTextParams;
    private TextView copiedText;

    /**
     * True when onDataChanged got an empty coupon code; it selects which group of children is laid
     * out and made visible.
     */
    private boolean simpleMode = false;

    /**
     * Pixels per design unit, for a layout drawn 375 units tall; onProgressChanged sets it, so a
     * height of 750 gives 2.0, and until then it is 1.0.
     */
    private float scale = 1.0f;
    /**
     * Stays 0 until onProgressChanged runs, and addItemAtEnd ignores episodes while it is 0.
     */
    private float height = 0;

    public CouponAdView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    @SuppressWarnings("deprecation")
    private void initView()
    {
        this.rootLayout = new FrameLayout(this.context);
        this.rootParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        this.contentLayout2 = new FrameLayout(this.context);
        this.contentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Waiting state: a dark layer with a centred spinner whose animation starts at once.
        this.loadingLayout = new FrameLayout(this.context);
        this.loadingLayout.setBackgroundColor(Color.parseColor("#1A1A1A"));
        this.loadingParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        this.loadingSpinner = new GifImageView(this.context);
        this.loadingSpinner.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_loading_rotate_anim_img"));
        this.loadingSpinnerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.loadingSpinnerParams.gravity = Gravity.CENTER;
        this.loadingLayout.addView(this.loadingSpinner, this.loadingSpinnerParams);
        this.loadingSpinner.startAnimation(AnimationFactory.createLoadingAnimation());

        // The red layer fills the content area; the smaller white panel added next sits on it,
        // leaving a red frame around the panel.
        this.redBackground = new GifImageView(this.context);
        this.redBackground.setBackgroundColor(Color.parseColor("#D84E43"));
        this.redBackgroundParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.redBackgroundParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        contentLayout2.addView(this.redBackground,this.redBackgroundParams);

        this.whiteBackground = new GifImageView(this.context);
        this.whiteBackground.setBackgroundColor(Color.parseColor("#F9F9F9"));
        this.whiteBackgroundParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.whiteBackgroundParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        contentLayout2.addView(this.whiteBackground,this.whiteBackgroundParams);

        this.couponIcon = new GifImageView(this.context);
        this.couponIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        this.couponIcon.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_coupon_ad"));
        this.couponIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.couponIconParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        contentLayout2.addView(this.couponIcon,this.couponIconParams);

        // The red packet icon and the round ad icon are both centred; the ad icon is added later,
        // so it draws on top of the packet.
        this.redPacketIcon = new GifImageView(this.context);
        this.redPacketIcon.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_redpackets_icon"));
        this.redPacketIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.redPacketIconParams.gravity=Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        contentLayout2.addView(this.redPacketIcon,this.redPacketIconParams);

        this.adIcon = new GifImageView(this.context);
        this.adIcon.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_ad"));
        this.adIcon.setOval(true);
        this.adIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.adIconParams.gravity=Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        contentLayout2.addView(this.adIcon,this.adIconParams);

        this.titleText = new TextView(this.context);
        this.titleText.setTextColor(Color.parseColor("#FFFFFF"));
        this.titleText.setGravity(Gravity.CENTER);
        this.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        this.titleTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.titleTextParams.gravity =Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        contentLayout2.addView(this.titleText,this.titleTextParams);

        this.codeText = new TextView(this.context);
        this.codeText.setBackgroundColor(Color.parseColor("#E8E8E8"));
        this.codeText.setGravity(Gravity.CENTER);
        this.codeText.setTextColor(Color.parseColor("#7f7472"));
        this.codeText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        this.codeTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Scale is still 1.0 during construction, so these margins are fixed at 2 px and
        // onDataChanged never redoes them. The inset lets the container's gradient show as a thin
        // edge on the top, left and right of the code text.
        this.codeTextParams.setMargins((int) (2 * scale), (int) (2 * scale), (int) (2 * scale), 0);
        this.codeContainer = new FrameLayout(this.context);
        this.codeContainerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.codeContainerParams.gravity= Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        Color.parseColor("#E8E8E8");
        int mColor1 = Color.parseColor("#DDDDDD");
        int mColor2 = Color.parseColor("#E0E0E0");
        int mColor3 = Color.parseColor("#DDDDDD");

        // A three-stop vertical gradient behind the code text, set through the deprecated setter
        // that the method's annotation covers.
        this.codeContainer.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { mColor1,  mColor2,  mColor3 }));
        contentLayout2.addView(this.codeContainer,this.codeContainerParams);
        this.codeContainer.addView(this.codeText,this.codeTextParams);

        this.couponTipIcon = new GifImageView(this.context);
        this.couponTipIcon.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_coupon_tip"));
        // From here to shortDescText the children start invisible; onDataChanged decides which
        // group becomes visible.
        this.couponTipIcon.setVisibility(RelativeLayout.INVISIBLE);
        this.couponTipIconParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.couponTipIconParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        contentLayout2.addView(this.couponTipIcon,this.couponTipIconParams);

        this.nameText = new TextView(this.context);
        this.nameText.setGravity(Gravity.CENTER);
        this.nameText.setTextColor(Color.parseColor("#888888"));
        this.nameText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        this.nameText.setLines(1);
        this.nameText.setVisibility(INVISIBLE);
        this.nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        this.nameTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.nameTextParams.gravity=Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        contentLayout2.addView(this.nameText,this.nameTextParams);

        this.priceText = new TextView(this.context);
        this.priceText.getPaint().setFakeBoldText(true);
        this.priceText.setVisibility(INVISIBLE);
        this.priceText.setGravity(Gravity.CENTER);
        this.priceText.setTextColor(Color.parseColor("#D84E43"));
        this.priceText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        this.priceTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.priceTextParams.gravity = Gravity.TOP|Gravity.CENTER_HORIZONTAL;

        contentLayout2.addView(this.priceText,this.priceTextParams);

        this.promoText = new TextView(this.context);
        this.promoText.getPaint().setFakeBoldText(true);
        this.promoText.setGravity(Gravity.CENTER);
        this.promoText.setTextColor(Color.parseColor("#e24c44"));
        this.promoText.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        this.promoText.setLines(1);
        this.promoText.setVisibility(INVISIBLE);
        this.promoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        this.promoTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.promoTextParams.gravity=Gravity.TOP|Gravity.CENTER_HORIZONTAL;

        contentLayout2.addView(this.promoText,this.promoTextParams);

        this.bannerImage = new GifImageView(this.context);
        this.bannerImage.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_small_loading"));
        this.bannerImageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.bannerImageParams.gravity=Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        contentLayout2.addView(this.bannerImage,this.bannerImageParams);

        this.actionButton = new TextView(this.context);
        this.actionButton.setLines(1);
        this.actionButton.setGravity(Gravity.CENTER);
        this.actionButton.setVisibility(INVISIBLE);
        this.actionButton.setTextColor(Color.parseColor("#FFFFFF"));
        this.actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        this.actionButton.setBackgroundColor(Color.parseColor("#D84E43"));
        this.actionButtonParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.actionButtonParams.gravity=Gravity.TOP|Gravity.CENTER_HORIZONTAL;

        contentLayout2.addView(this.actionButton,this.actionButtonParams);

        this.descText = new TextView(this.context);
        this.descText.setGravity(Gravity.CENTER);
        this.descText.setTextColor(Color.parseColor("#cacaca"));
        this.descText.setVisibility(TextView.INVISIBLE);
        this.descText.setLines(2);
        this.descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        this.descTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.descTextParams.gravity=Gravity.TOP|Gravity.CENTER_HORIZONTAL;

        contentLayout2.addView(this.descText,this.descTextParams);


        this.shortDescText = new TextView(this.context);
        this.shortDescText.setGravity(Gravity.CENTER);
        this.shortDescText.setTextColor(Color.parseColor("#cacaca"));
        this.shortDescText.setLines(2);
        this.shortDescText.setVisibility(INVISIBLE);
        this.shortDescText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        this.shortDescTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.shortDescTextParams.gravity=Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        contentLayout2.addView(this.shortDescText,this.shortDescTextParams);

        // Added after all other content children, so when copyCode shows it, it covers the panel
        // with a translucent grey. Its width is set in onDataChanged and its height fills the
        // panel.
        this.copiedOverlay = new FrameLayout(this.context);
        this.copiedOverlay.setBackgroundColor(Color.parseColor("#A6888888"));
        this.copiedOverlay.setVisibility(INVISIBLE);
        this.copiedOverlayParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentLayout2.addView(this.copiedOverlay,this.copiedOverlayParams);

        this.copiedText = new TextView(this.context);
        this.copiedText.setLines(1);
        this.copiedText.setGravity(Gravity.CENTER);
        this.copiedText.setText("复制成功");
        this.copiedText.setTextColor(Color.parseColor("#FFFFFF"));
        this.copiedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        this.copiedText.setBackgroundColor(Color.parseColor("#888888"));
        // In coupon mode onDataChanged gives this text the action button's size and top margin, so
        // the message lies over the button.
        this.copiedTextParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.copiedTextParams.gravity=Gravity.TOP|Gravity.CENTER_HORIZONTAL;
        this.copiedOverlay.addView(this.copiedText,this.copiedTextParams);

        // The loading layer goes in before the content layer, so content draws over it; the two
        // are switched by visibility and never removed.
        this.rootLayout.addView(this.loadingLayout, this.loadingParams);
        this.rootLayout.addView(this.contentLayout2, this.contentParams);
        setContentView(this.rootLayout, this.rootParams);
    }

    @Override
    public final void showContent()
    {
        super.showContent();
    }

    @Override
    public final void hideContent()
    {
        super.hideContent();
        // Blanks the texts half a second after hiding, on the looper of the calling thread, which
        // therefore needs one; the old texts stay in place for that interval.
        new Handler().postDelayed(new ClearTextTask(this), 500L);
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    public final void copyCode()
    {
        String code = CouponAdView.this.codeText.getText().toString();
        // From API 11 on, the content clipboard takes a ClipData; older releases only offer the
        // text ClipboardManager. "clipboard" is the value of Context.CLIPBOARD_SERVICE in both
        // branches.
        if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
            ClipboardManager clipboard = (ClipboardManager)CouponAdView.this.context.getSystemService("clipboard");
            ClipData clip = ClipData.newPlainText("text", code);
            clipboard.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipBoard = (android.text.ClipboardManager)CouponAdView.this.context.getSystemService("clipboard");
            clipBoard.setText(code);
        }
        // The overlay stays up for 1000 ms; a second tap inside that second posts another hide
        // without cancelling the first.
        CouponAdView.this.copiedOverlay.setVisibility(VISIBLE);
        new Handler().postDelayed(new HideCopiedToastTask(this), 1000L);
    }

    @Override
    public final void addItemAtEnd(Episode episode)
    {
        // Episodes that arrive before onProgressChanged has given a height are dropped, not
        // queued.
        if (this.height != 0)
        {
            if (!TextUtils.isEmpty(episode.getMedia().getAuthor())) {
                CouponAdView.this.titleText.setText(episode.getMedia().getAuthor());
            }
            if (!TextUtils.isEmpty(episode.getMedia().getPublisher())) {
                CouponAdView.this.promoText.setText(episode.getMedia().getPublisher());
            }
            if (!TextUtils.isEmpty(episode.getMedia().getIcon())) {
                CouponAdView.this.actionButton.setText(episode.getMedia().getIcon());
            }
            if (!TextUtils.isEmpty(episode.getMedia().getPoster())) {
                CouponAdView.this.priceText.setText(episode.getMedia().getPoster());
            }
            if (!TextUtils.isEmpty(episode.getMedia().getDescription()))
            {
                // Long descriptions are wrapped by hand after 12 characters, so a 15-character
                // string becomes its first 12 characters, a newline, then the last 3; a string of
                // 12 characters or fewer stays on one line.
                String shortDesc = episode.getMedia().getDescription();
                int i = shortDesc.length();
                if (i > 12) {
                    CouponAdView.this.shortDescText.setText(shortDesc.subSequence(0, 12) + "\n" + shortDesc.subSequence(12, i));
                } else {
                    CouponAdView.this.shortDescText.setText(shortDesc);
                }
            }
            if (!TextUtils.isEmpty(episode.getSummary()))
            {
                // Same 12-character split as above, applied to the summary shown in the two-line
                // descText.
                String summary = episode.getSummary();
                int i = summary.length();
                if (i > 12) {
                    CouponAdView.this.descText.setText(summary.subSequence(0, 12) + "\n" + summary.subSequence(12, i));
                } else {
                    CouponAdView.this.descText.setText(summary);
                }
            }
            if (!TextUtils.isEmpty(episode.getTitle())) {
                CouponAdView.this.nameText.setText(episode.getTitle());
            }
            // The media sources decide both the images and whether the content layer is revealed
            // at all.
            List<Source> sources = episode.getMedia().getSources();
            if ((sources != null) && (sources.size() > 0))
            {
                // Images are set only when there are two or more sources: index 1 is stretched
                // into the banner and index 0 fills the round ad icon. With a single source the
                // content still shows, but with the placeholder images from initView.
                if (sources.size() >= 2)
                {
                    CouponAdView.this.bannerImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    CouponAdView.this.bannerImage.setImageUrl(sources.get(1).getUrl());
                    List<AdLink> links = episode.getTracks();
                    // The first track's URL becomes the banner's click target through
                    // LinkClickListener; with no tracks, any listener set earlier stays on the
                    // banner.
                    if ((links != null) && (links.size() > 0))
                    {
                        String url = links.get(0).getUrl();
                        CouponAdView.this.bannerImage.setOnClickListener(new LinkClickListener(this,url));
                    }

                    CouponAdView.this.adIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    CouponAdView.this.adIcon.setImageUrl(sources.get(0).getUrl());

                }
                // The content replaces the loading layer only when at least one source exists;
                // with a null or empty list the spinner keeps showing.
                CouponAdView.this.contentLayout2.setVisibility(VISIBLE);
                CouponAdView.this.loadingLayout.setVisibility(INVISIBLE);

            }

        }
    }

    @Override
    public final void onProgressChanged(float height)
    {
        this.height = height;
        this.scale = (height / 375.0F);
        CouponAdView.this.contentLayout2.setVisibility(INVISIBLE);
        CouponAdView.this.loadingLayout.setVisibility(VISIBLE);
    }

    @Override
    public final void onDataChanged(String groupId, String couponCode)
    {
        super.onDataChanged(groupId, couponCode);
        if (!TextUtils.isEmpty(couponCode))
        {
            // The coupon code becomes the text that copyCode copies; in simple mode codeText keeps
            // whatever it held before.
            simpleMode = false;
            CouponAdView.this.codeText.setText(couponCode);
        } else {
            simpleMode = true;
        }
        // Sizes are design units times scale, truncated to int: at scale 1.5 the 220-unit width
        // becomes 330 px and 73.5 becomes 73.
        CouponAdView.this.rootParams.width = ((int) (220.0F * CouponAdView.this.scale));
        CouponAdView.this.rootLayout.setLayoutParams(CouponAdView.this.rootParams);

        CouponAdView.this.contentParams.width = ((int) (220.0F * CouponAdView.this.scale));
        CouponAdView.this.contentLayout2.setLayoutParams(CouponAdView.this.contentParams);

        CouponAdView.this.loadingParams.width = ((int) (220.0F * CouponAdView.this.scale));
        CouponAdView.this.loadingLayout.setLayoutParams(CouponAdView.this.loadingParams);

        CouponAdView.this.copiedOverlayParams.width = ((int) (220.0F * CouponAdView.this.scale));
        CouponAdView.this.copiedOverlay.setLayoutParams(CouponAdView.this.copiedOverlayParams);

        // The white panel is 212 units wide and centred inside 220, which leaves 4 units of red on
        // each side, plus a 4-unit top margin.
        CouponAdView.this.whiteBackgroundParams.width = ((int) (212.0F * CouponAdView.this.scale));
        CouponAdView.this.whiteBackgroundParams.height = ((int) (368.0F * CouponAdView.this.scale));
        CouponAdView.this.whiteBackgroundParams.topMargin = ((int) (4.0F * CouponAdView.this.scale));
        CouponAdView.this.whiteBackground.setLayoutParams(CouponAdView.this.whiteBackgroundParams);

        CouponAdView.this.couponIconParams.width = ((int) (212.0F * CouponAdView.this.scale));
        CouponAdView.this.couponIconParams.height = ((int) (75.0F * CouponAdView.this.scale));
        CouponAdView.this.couponIcon.setLayoutParams(CouponAdView.this.couponIconParams);

        // The 42-unit ad icon at top 50 sits 1 unit inside the 44-unit red packet icon at top 49
        // on every side, forming a ring.
        CouponAdView.this.adIconParams.width = ((int) (42.0F * CouponAdView.this.scale));
        CouponAdView.this.adIconParams.height = ((int) (42.0F * CouponAdView.this.scale));
        CouponAdView.this.adIconParams.topMargin = ((int) (50.0F * CouponAdView.this.scale));
        CouponAdView.this.adIcon.setLayoutParams(CouponAdView.this.adIconParams);

        CouponAdView.this.redPacketIconParams.width = ((int) (44.0F * CouponAdView.this.scale));
        CouponAdView.this.redPacketIconParams.height = ((int) (44.0F * CouponAdView.this.scale));
        CouponAdView.this.redPacketIconParams.topMargin = ((int) (49.0F * CouponAdView.this.scale));
        CouponAdView.this.redPacketIcon.setLayoutParams(CouponAdView.this.redPacketIconParams);

        // The banner spans 306 to 370 units from the top, at the bottom of the white panel.
        CouponAdView.this.bannerImageParams.width = ((int) (208.0F * CouponAdView.this.scale));
        CouponAdView.this.bannerImageParams.height = ((int) (64.0F * CouponAdView.this.scale));
        CouponAdView.this.bannerImageParams.topMargin = ((int) (306.0F * CouponAdView.this.scale));
        CouponAdView.this.bannerImage.setLayoutParams(CouponAdView.this.bannerImageParams);

        // The title occupies the band from 5 to 55 units, within the 75-unit coupon header image.
        CouponAdView.this.titleTextParams.height = ((int) (50.0F * CouponAdView.this.scale));
        CouponAdView.this.titleTextParams.topMargin = ((int) (5.0F * CouponAdView.this.scale));
        CouponAdView.this.titleTextParams.width = ((int) (160.0F * CouponAdView.this.scale));
        CouponAdView.this.titleText.setLayoutParams(CouponAdView.this.titleTextParams);
        // Coupon mode stacks the name at 95–125, promo at 122–152, the code box at 160–200, the
        // action button at 210–250 and the description at 250–290 units. The simple-mode children
        // are hidden.
        if (!this.simpleMode)
        {
            CouponAdView.this.couponTipIcon.setVisibility(INVISIBLE);
            CouponAdView.this.priceText.setVisibility(INVISIBLE);
            CouponAdView.this.shortDescText.setVisibility(INVISIBLE);
            CouponAdView.this.codeContainerParams.topMargin = ((int) (160.0F * CouponAdView.this.scale));
            CouponAdView.this.codeContainerParams.width = ((int) (160.0F * CouponAdView.this.scale));
            CouponAdView.this.codeContainerParams.height = ((int) (40.0F * CouponAdView.this.scale));
            CouponAdView.this.codeContainer.setLayoutParams(CouponAdView.this.codeContainerParams);
            CouponAdView.this.codeContainer.setVisibility(VISIBLE);

            CouponAdView.this.nameTextParams.width = ((int) (180.0F * CouponAdView.this.scale));
            CouponAdView.this.nameTextParams.height = ((int) (30.0F * CouponAdView.this.scale));
            CouponAdView.this.nameTextParams.topMargin = ((int) (95.0F * CouponAdView.this.scale));

            CouponAdView.this.nameText.setLayoutParams(CouponAdView.this.nameTextParams);
            CouponAdView.this.nameText.setVisibility(VISIBLE);

            CouponAdView.this.promoTextParams.width = ((int) (160.0F * CouponAdView.this.scale));
            CouponAdView.this.promoTextParams.height = ((int) (30.0F * CouponAdView.this.scale));
            CouponAdView.this.promoTextParams.topMargin = ((int) (122.0F * CouponAdView.this.scale));

            CouponAdView.this.promoText.setLayoutParams(CouponAdView.this.promoTextParams);
            CouponAdView.this.promoText.setVisibility(VISIBLE);

            // A fresh listener replaces the previous one on every call; only coupon mode makes the
            // action button copy the code.
            CouponAdView.this.actionButton.setOnClickListener(new CopyClickListener(this));

            CouponAdView.this.actionButtonParams.width = ((int) (160.0F * CouponAdView.this.scale));
            CouponAdView.this.actionButtonParams.height = ((int) (40.0F * CouponAdView.this.scale));
            CouponAdView.this.actionButtonParams.topMargin = ((int) (210.0F * CouponAdView.this.scale));
            CouponAdView.this.actionButton.setLayoutParams(CouponAdView.this.actionButtonParams);
            CouponAdView.this.actionButton.setVisibility(VISIBLE);

            // The copied message gets the button's exact size and position; it is sized only in
            // this branch.
            CouponAdView.this.copiedTextParams.width = ((int) (160.0F * CouponAdView.this.scale));
            CouponAdView.this.copiedTextParams.height = ((int) (40.0F * CouponAdView.this.scale));
            CouponAdView.this.copiedTextParams.topMargin = ((int) (210.0F * CouponAdView.this.scale));

            CouponAdView.this.copiedText.setLayoutParams(CouponAdView.this.copiedTextParams);

            CouponAdView.this.descTextParams.width = ((int) (150.0F * CouponAdView.this.scale));
            CouponAdView.this.descTextParams.height = ((int) (40.0F * CouponAdView.this.scale));
            CouponAdView.this.descTextParams.topMargin = ((int) (250.0F * CouponAdView.this.scale));
            CouponAdView.this.descText.setLayoutParams(CouponAdView.this.descTextParams);
            CouponAdView.this.descText.setVisibility(VISIBLE);
        }
        else
        {
            // Simple mode hides the coupon-code group and shows the tip icon at 115–171, the price
            // at 180–230 and the short description at 230–270 units.
            CouponAdView.this.codeContainer.setVisibility(INVISIBLE);
            CouponAdView.this.nameText.setVisibility(INVISIBLE);
            CouponAdView.this.promoText.setVisibility(INVISIBLE);
            CouponAdView.this.actionButton.setVisibility(INVISIBLE);
            CouponAdView.this.descText.setVisibility(INVISIBLE);

            CouponAdView.this.couponTipIconParams.width = ((int) (56.0F * CouponAdView.this.scale));
            CouponAdView.this.couponTipIconParams.height = ((int) (56.0F * CouponAdView.this.scale));
            CouponAdView.this.couponTipIconParams.topMargin = ((int) (115.0F * CouponAdView.this.scale));

            CouponAdView.this.couponTipIcon.setLayoutParams(CouponAdView.this.couponTipIconParams);
            CouponAdView.this.couponTipIcon.setVisibility(VISIBLE);

            CouponAdView.this.priceTextParams.width = ((int) (170.0F * CouponAdView.this.scale));
            CouponAdView.this.priceTextParams.height = ((int) (50.0F * CouponAdView.this.scale));
            CouponAdView.this.priceTextParams.topMargin = ((int) (180.0F * CouponAdView.this.scale));

            CouponAdView.this.priceText.setLayoutParams(CouponAdView.this.priceTextParams);
            CouponAdView.this.priceText.setVisibility(VISIBLE);

            CouponAdView.this.shortDescTextParams.width = ((int) (150.0F * CouponAdView.this.scale));
            CouponAdView.this.shortDescTextParams.height = ((int) (40.0F * CouponAdView.this.scale));
            CouponAdView.this.shortDescTextParams.topMargin = ((int) (230.0F * CouponAdView.this.scale));
            CouponAdView.this.shortDescText.setLayoutParams(CouponAdView.this.shortDescTextParams);
            CouponAdView.this.shortDescText.setVisibility(VISIBLE);
        }
        // The base showContent runs only after every visible child has its final params.
        super.showContent();
    }

}
