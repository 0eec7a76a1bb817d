/*
 * Builds a coupon and red-packet panel entirely in code: a loading pane and a content pane stacked
 * in one root FrameLayout. onProgressChanged takes a height, derives a scale against a 375-unit
 * design height, and sizes every child from a 220-unit-wide design grid. It shows the loading pane
 * and wires the claim button. addItemAtEnd then fills texts and images from an Episode and swaps
 * the loading pane for the content, but only once onProgressChanged has set a nonzero height. The
 * claim button copies the code text to the clipboard and shows a confirmation overlay for one
 * second. The package-visible text and overlay fields exist so the helper runnables and listeners
 * can reach them.
 */
package cn.com.zalrivik.venvy.view;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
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
 * The root's width follows scale, while its height comes from the parent through MATCH_PARENT.
 */
public final class CouponAdView2 extends BaseOverlayLayout {
    private FrameLayout rootLayout;
    private FrameLayout contentLayout5;
    private GifImageView adIcon;
    TextView descText;
    TextView copyText;
    TextView claimButton;
    FrameLayout copiedOverlay;
    private FrameLayout loadingLayout;
    private GifImageView loadingImage;

    private GifImageView redBackground;
    private GifImageView whiteBackground;
    private GifImageView couponImage;
    private GifImageView redPacketIcon;
    private GifImageView redPacketContent;
    private GifImageView actionImage;
    TextView titleText;

    /**
     * Ratio of the current height to the 375-unit design height; every size in onProgressChanged
     * is a design value multiplied by it.
     */
    private float scale = 1.0f;
    /**
     * Stays zero until onProgressChanged runs, and addItemAtEnd ignores its input while it is
     * zero.
     */
    private float height = 0.0f;

    /**
     * The params are kept as fields so each onProgressChanged call can change width, height and
     * margins in place and reapply them.
     */
    private RelativeLayout.LayoutParams rootLayoutParams;
    private FrameLayout.LayoutParams whiteBackgroundParams;
    private FrameLayout.LayoutParams contentLayoutParams;
    private FrameLayout.LayoutParams redBackgroundParams;
    private FrameLayout.LayoutParams adIconParams;
    private FrameLayout.LayoutParams loadingLayoutParams;
    private FrameLayout.LayoutParams titleTextParams;
    private FrameLayout.LayoutParams redPacketIconParams;
    private FrameLayout.LayoutParams couponImageParams;
    private FrameLayout.LayoutParams redPacketContentParams;
    private FrameLayout.LayoutParams copyTextParams;
    private FrameLayout.LayoutParams actionImageParams;
    private FrameLayout.LayoutParams descTextParams;
    private FrameLayout.LayoutParams claimButtonParams;

    private FrameLayout.LayoutParams copiedOverlayParams;
    private FrameLayout.LayoutParams copiedTextParams;
    private TextView copiedText;
    private FrameLayout.LayoutParams loadingImageParams;

    private Context context;

    /**
     * Builds the view tree once, with sizes left at their wrap or match defaults until
     * onProgressChanged applies scaled dimensions. Children are added to contentLayout5 in drawing
     * order, so later ones paint over earlier ones: the red background is at the bottom and the
     * copied overlay is on top.
     */
    public CouponAdView2(Context context) {
        super(context);
        this.context = context;

        rootLayout = new FrameLayout(this.context);
        rootLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        contentLayout5 = new FrameLayout(this.context);
        contentLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        loadingLayout = new FrameLayout(this.context);
        loadingLayout.setBackgroundColor(Color.parseColor("#1A1A1A"));
        loadingLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        loadingImage = new GifImageView(this.context);
        loadingImage.setImageResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_loading_rotate_anim_img"));
        loadingImageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        loadingImageParams.gravity = Gravity.CENTER;
        loadingLayout.addView(loadingImage, loadingImageParams);
        // The rotation starts at construction, so the spinner is already turning whenever the
        // loading pane is shown.
        loadingImage.startAnimation(AnimationFactory.createRotateAnimation());

        redBackground = new GifImageView(this.context);
        redBackground.setBackgroundColor(Color.parseColor("#D84E43"));
        // The red background fills the content pane. The white background is narrower (212 of 220
        // units, centred) and has a 4-unit top margin, so a red rim of 4 units remains on the
        // sides and at the top.
        redBackgroundParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        redBackgroundParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout5.addView(redBackground, redBackgroundParams);

        whiteBackground = new GifImageView(this.context);
        whiteBackground.setBackgroundColor(Color.parseColor("#FFFFFF"));
        whiteBackgroundParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        whiteBackgroundParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout5.addView(whiteBackground, whiteBackgroundParams);

        couponImage = new GifImageView(this.context);
        couponImage.setScaleType(ImageView.ScaleType.FIT_XY);
        couponImage.setImageResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_icon_coupon_ad"));
        couponImageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        couponImageParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout5.addView(couponImage, couponImageParams);

        redPacketIcon = new GifImageView(this.context);
        redPacketIcon.setImageResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_icon_redpackets_icon"));
        redPacketIconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        redPacketIconParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout5.addView(redPacketIcon, redPacketIconParams);

        redPacketContent = new GifImageView(this.context);
        redPacketContent.setScaleType(ImageView.ScaleType.FIT_XY);
        redPacketContent.setImageResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_icon_redpackets_contant"));
        redPacketContentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        redPacketContentParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout5.addView(redPacketContent, redPacketContentParams);

        adIcon = new GifImageView(this.context);
        adIcon.setImageResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_icon_ad"));
        adIcon.setOval(true);
        adIconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        adIconParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout5.addView(adIcon, adIconParams);

        titleText = new TextView(this.context);
        titleText.setTextColor(Color.parseColor("#FFFFFF"));
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleTextParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleTextParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout5.addView(titleText, titleTextParams);

        copyText = new TextView(this.context);
        copyText.setGravity(Gravity.CENTER);
        copyText.setLines(2);
        // copyText, claimButton and descText start invisible, and onProgressChanged makes all
        // three visible.
        copyText.setVisibility(View.INVISIBLE);
        copyText.setTextColor(Color.parseColor("#D84E43"));
        copyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        copyTextParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        copyTextParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout5.addView(copyText, copyTextParams);

        actionImage = new GifImageView(this.context);
        actionImage.setImageResource(ResourceUtils.getDrawableId(this.context, "venvy_iva_sdk_small_loading"));
        actionImageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        actionImageParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout5.addView(actionImage, actionImageParams);

        claimButton = new TextView(this.context);
        claimButton.setLines(1);
        // This default label is replaced by addItemAtEnd when the red packet's icon field is
        // non-empty, and it is blanked by ClearTextTask2 after a hide.
        claimButton.setText("领取红包");
        claimButton.setGravity(Gravity.CENTER);
        claimButton.setVisibility(View.INVISIBLE);
        claimButton.setTextColor(Color.parseColor("#FFFFFF"));
        claimButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        claimButton.setBackgroundColor(Color.parseColor("#D84E43"));
        claimButtonParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        claimButtonParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout5.addView(claimButton, claimButtonParams);

        descText = new TextView(this.context);
        descText.setGravity(Gravity.CENTER);
        descText.setTextColor(Color.parseColor("#cacaca"));
        descText.setVisibility(View.INVISIBLE);
        descText.setLines(2);
        descText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        descTextParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        descTextParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        contentLayout5.addView(descText, descTextParams);

        copiedOverlay = new FrameLayout(this.context);
        copiedOverlay.setBackgroundColor(Color.parseColor("#A6888888"));
        // Hidden until copyCode shows it. Its width is set to 220 units in onProgressChanged, the
        // same as the content pane, so it covers the whole panel.
        copiedOverlay.setVisibility(View.INVISIBLE);
        copiedOverlayParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentLayout5.addView(copiedOverlay, copiedOverlayParams);

        copiedText = new TextView(this.context);
        copiedText.setLines(1);
        copiedText.setGravity(Gravity.CENTER);
        copiedText.setText("复制成功");
        copiedText.setTextColor(Color.parseColor("#FFFFFF"));
        copiedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        copiedText.setBackgroundColor(Color.parseColor("#888888"));
        copiedTextParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        copiedTextParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        copiedOverlay.addView(copiedText, copiedTextParams);

        // The loading pane is added first and the content pane second, so content sits above it.
        // Visibility toggles in onProgressChanged and addItemAtEnd decide which one is seen.
        rootLayout.addView(loadingLayout, loadingLayoutParams);
        rootLayout.addView(contentLayout5, contentLayoutParams);
        setContentView(rootLayout, rootLayoutParams);
    }

    @Override
    public final void showContent() {
        super.showContent();
    }

    @Override
    public final void hideContent() {
        super.hideContent();
        // The texts are blanked 500 ms later rather than at once, so the panel still shows its
        // content while it hides. The no-argument Handler binds to the calling thread's Looper, so
        // this must run on a thread that has one.
        new Handler().postDelayed(new ClearTextTask2(this), 500L);
    }

    @SuppressLint({"NewApi"})
    public final void copyCode() {
        // Copies whatever copyText shows, without the line break inserted for codes longer than
        // ten characters.
        String text = copyText.getText().toString().replace("\n", "");
        // API 11 and later use the content ClipboardManager with a ClipData; older releases fall
        // back to the text ClipboardManager's setText.
        if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.HONEYCOMB)) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("text", text);
            clipboard.setPrimaryClip(clip);
        } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(text);
        }

        copiedOverlay.setVisibility(View.VISIBLE);
        // Each click posts its own hide task. After clicks at 0 ms and 500 ms, the first task
        // hides the overlay at 1000 ms, only 500 ms after the second click.
        new Handler().postDelayed(new HideCopiedTask(this), 1000L);
    }

    @Override
    public final void addItemAtEnd(Episode element) {
        if (height != 0) {
            if (!TextUtils.isEmpty(element.getTitle())) {
                titleText.setText(element.getTitle());
            }

            // getMedia() (the red packet) is dereferenced without a null check.
            // Empty fields keep the view's previous text.
            if (!TextUtils.isEmpty(element.getMedia().getRating())) {

                String tempText = element.getMedia().getRating();
                int tempRetLen = tempText.length();
                // A code longer than ten characters is broken after the tenth to fit copyText's
                // two lines. A 14-character code shows 10 characters, then 4.
                if (tempRetLen > 10) {
                    String tempS1 = tempText.subSequence(0, 10) + "\n";
                    String tempS2 = (String) tempText.subSequence(10, tempRetLen);
                    copyText.setText(tempS1 + tempS2);
                } else {
                    copyText.setText(element.getMedia().getRating());
                }
            }

            if (!TextUtils.isEmpty(element.getMedia().getIcon())) {
                claimButton.setText(element.getMedia().getIcon());
            }

            if (!TextUtils.isEmpty(element.getSummary())) {

                String tempText = element.getSummary();
                int tempRetLen = tempText.length();
                // The description breaks after 12 characters instead. A 20-character summary shows
                // 12 characters, then 8.
                if (tempRetLen > 12) {
                    String tempS1 = tempText.subSequence(0, 12) + "\n";
                    String tempS2 = (String) tempText.subSequence(12, tempRetLen);
                    descText.setText(tempS1 + tempS2);
                } else {
                    descText.setText(element.getSummary());
                }
            }

            List<Source> titleIcons = element.getMedia().getSources();
            if (titleIcons != null && titleIcons.size() > 0) {
                // Images load only when there are at least two sources: index 1 goes to
                // actionImage and index 0 to adIcon. With exactly one source, both keep their
                // current images.
                if (titleIcons.size() >= 2) {
                    actionImage.setScaleType(ImageView.ScaleType.FIT_XY);
                    actionImage.setImageUrl(titleIcons.get(1).getUrl());

                    List<AdLink> tracks = element.getTracks();
                    Log.v("testuser","mVenvyDgLink"+tracks.size());
                    // The link is the first track's URL. When there are no tracks, no new listener
                    // is set, so actionImage keeps any listener from an earlier call.
                    if (tracks != null && tracks.size() > 0) {
                        final String url = tracks.get(0).getUrl();
                        actionImage.setOnClickListener(new CouponLinkClickListener(this, url));
                    }

                    adIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    adIcon.setImageUrl(titleIcons.get(0).getUrl());
                }
            }

            // The swap to content comes last, so if an earlier step throws, the loading pane stays
            // up.
            contentLayout5.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void onProgressChanged(float value) {
        height = value;
        scale = height / 375;
        contentLayout5.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);

        // The root, content, loading and copied-overlay widths all use the same 220-unit value, so
        // the stacked panes line up exactly.
        rootLayoutParams.width = (int) (220.0f * scale);
        rootLayout.setLayoutParams(rootLayoutParams);
        contentLayoutParams.width = (int) (220.0f * scale);
        contentLayout5.setLayoutParams(contentLayoutParams);
        loadingLayoutParams.width = (int) (220.0f * scale);
        loadingLayout.setLayoutParams(loadingLayoutParams);

        copiedOverlayParams.width = (int) (220.0f * scale);
        copiedOverlay.setLayoutParams(copiedOverlayParams);

        whiteBackgroundParams.width = (int) (212.0f * scale);
        whiteBackgroundParams.height = (int) (368.0f * scale);
        whiteBackgroundParams.topMargin = (int) (4.0f * scale);
        whiteBackground.setLayoutParams(whiteBackgroundParams);

        couponImageParams.width = (int) (212.0f * scale);
        couponImageParams.height = (int) (75.0f * scale);
        couponImage.setLayoutParams(couponImageParams);

        adIconParams.width = (int) (42.0f * scale);
        adIconParams.height = (int) (42.0f * scale);
        adIconParams.topMargin = (int) (50.0f * scale);
        adIcon.setLayoutParams(adIconParams);

        redPacketIconParams.width = (int) (44.0f * scale);
        redPacketIconParams.height = (int) (44.0f * scale);
        redPacketIconParams.topMargin = (int) (49.0f * scale);
        redPacketIcon.setLayoutParams(redPacketIconParams);

        actionImageParams.width = (int) (208.0f * scale);
        actionImageParams.height = (int) (64.0f * scale);
        // The action image spans design units 306 to 370, inside the white background's range of 4
        // to 372.
        actionImageParams.topMargin = (int) (306.0f * scale);
        actionImage.setLayoutParams(actionImageParams);

        // Only height and margin are set, so the title keeps WRAP_CONTENT width and stays
        // horizontally centred by its gravity.
        titleTextParams.height = (int) (50.0f * scale);
        titleTextParams.topMargin = (int) (5.0f * scale);
        titleText.setLayoutParams(titleTextParams);

        redPacketContentParams.width = (int) (200.0f * scale);
        redPacketContentParams.height = (int) (70.0f * scale);
        redPacketContentParams.topMargin = (int) (110.0f * scale);
        redPacketContent.setLayoutParams(redPacketContentParams);

        // The 150×40 code box at 120 sits inside the red-packet artwork, which spans 200×70 from
        // 110.
        copyTextParams.topMargin = (int) (120.0f * scale);
        copyTextParams.width = (int) (150.0f * scale);
        copyTextParams.height = (int) (40.0f * scale);
        copyText.setLayoutParams(copyTextParams);
        copyText.setVisibility(View.VISIBLE);

        claimButton.setOnClickListener(new CopyClickListener2(this));
        claimButtonParams.width = (int) (150.0f * scale);
        claimButtonParams.height = (int) (40.0f * scale);
        claimButtonParams.topMargin = (int) (190.0f * scale);
        claimButton.setLayoutParams(claimButtonParams);
        claimButton.setVisibility(View.VISIBLE);

        // The copied text uses the claim button's size and offset (150×40 at 190). Because the
        // overlay starts at the top of the pane, the confirmation lands exactly over the button.
        copiedTextParams.width = (int) (150.0f * scale);
        copiedTextParams.height = (int) (40.0f * scale);
        copiedTextParams.topMargin = (int) (190.0f * scale);
        copiedText.setLayoutParams(copiedTextParams);

        descTextParams.width = (int) (150.0f * scale);
        descTextParams.height = (int) (40.0f * scale);
        // The description at 230 sits directly below the claim button, which ends at 190 + 40.
        descTextParams.topMargin = (int) (230.0f * scale);
        descText.setLayoutParams(descTextParams);
        descText.setVisibility(View.VISIBLE);

        super.showContent();
    }
}
