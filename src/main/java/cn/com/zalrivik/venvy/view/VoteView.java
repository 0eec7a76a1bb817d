/*
 * Builds a scaled vote panel for one episode and switches it between an options form and a results
 * view. onProgressChanged must come first: it derives scale from the content height and shows the
 * loading layer, and addItemAtEnd builds nothing until that height is non-zero. addItemAtEnd
 * clears the content frame, then picks buildVoteOptions or buildVoteResult from the timestamp that
 * onAnimationEnd stores under the episode code, and wires the thumbnail, go button and pings. A
 * results build later sets resultPending through ResetVoteFlagTask, after which onEventReceived
 * can swap in fresh counts that match pageId and the episode code.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.zalrivik.venvy.catalog.AdLink;
import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.catalog.Resource;
import cn.com.zalrivik.venvy.schema.Collection;
import cn.com.zalrivik.venvy.schema.Item;
import cn.com.zalrivik.venvy.triggers.Timeline;
import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.SpUtils;
import cn.com.zalrivik.venvy.util.TimeUtils;

import cn.com.zalrivik.venvy.widget.gif.GifImageView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class VoteView extends BaseOverlayLayout {
    Episode voteData;
    /**
     * Multiplier from design units to pixels; it stays 1 until onProgressChanged sets it to height
     * / 375, so anything built before then uses raw design units.
     */
    private float scale = 1.0f;
    /**
     * Last content height from onProgressChanged; while it is 0, addItemAtEnd builds nothing and
     * only swaps the loading layer for the content frame.
     */
    private float height = 0.0f;
    /**
     * Top-right go button frame; it is reused across builds, so contentLayout4 must be emptied
     * before it is added again, and hideContent swaps in a fresh invisible instance.
     */
    FrameLayout voteButtonLayout;
    ScrollView optionScrollView;
    private FrameLayout rootLayout;
    private FrameLayout.LayoutParams contentLayoutParams;
    GifImageView thumbnailView;
    private TextView goText;
    private GifImageView background;
    private LinearLayout optionList;
    private GifImageView voteIcon;
    private FrameLayout.LayoutParams titleLayoutParams;
    private FrameLayout.LayoutParams goLayoutParams;
    private GifImageView goIcon;
    private GifImageView loadingImage;
    private FrameLayout loadingLayout;
    private FrameLayout.LayoutParams loadingLayoutParams;
    private FrameLayout.LayoutParams loadingImageParams;
    private TextView titleView;
    /**
     * Gate for onEventReceived: set false when the options form is built, set true by
     * ResetVoteFlagTask one second after a results view is built with done set.
     */
    boolean resultPending = false;
    /**
     * Value from onTitleChanged; names the SharedPreferences file that holds the chosen option,
     * and must equal an event's start time for onEventReceived to apply it.
     */
    String pageId = null;
    /**
     * Episode code, used as both preference name and key for the last-shown timestamp that
     * onAnimationEnd writes and addItemAtEnd reads.
     */
    private String mTagId = null;
    /**
     * Preference key, the episode code plus "_vote", whose int value is the row index highlighted
     * in the results list.
     */
    String votedKey = null;
    /**
     * URL of the first track of the current episode, or null; when it is empty the go button stays
     * hidden.
     */
    String linkUrl = null;
    Context context;
    private RelativeLayout.LayoutParams rootLayoutParams;
    /**
     * Frame holding everything built for one episode; addItemAtEnd empties it before each build.
     */
    FrameLayout contentLayout4;

    public VoteView(Context context) {
        super(context);
        this.context = context;

        rootLayout = new FrameLayout(this.context);
        // The WRAP_CONTENT width is only initial; onProgressChanged replaces it with 225 * scale.
        rootLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        contentLayout4 = new FrameLayout(this.context);
        contentLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        loadingLayout = new FrameLayout(this.context);
        loadingLayout.setBackgroundColor(Color.parseColor("#333333"));
        loadingLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingImage = new GifImageView(this.context);
        loadingImage.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_loading_rotate_anim_img"));
        loadingImageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadingImageParams.gravity = Gravity.CENTER;
        loadingLayout.addView(loadingImage, loadingImageParams);
        loadingImage.startAnimation(AnimationFactory.createRotateAnimation());

        // Starts with a bundled icon and is switched to a remote image when an episode has at
        // least two resources.
        thumbnailView = new GifImageView(this.context);
        thumbnailView.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_vote_ad"));
        voteButtonLayout = new FrameLayout(this.context);
        // Hidden until addItemAtEnd finds a second resource or a track link.
        voteButtonLayout.setVisibility(View.INVISIBLE);

        // The loading layer is added first so the content frame, added second, draws above it; the
        // two are toggled by visibility, not removed.
        rootLayout.addView(loadingLayout, loadingLayoutParams);
        rootLayout.addView(contentLayout4, contentLayoutParams);

        setContentView(rootLayout, rootLayoutParams);
    }


    /**
     * Builds a flat fill with the given corners; the eight radii are x/y pairs ordered top-left,
     * top-right, bottom-right, bottom-left.
     */
    private static GradientDrawable createRoundedDrawable(int color, float[] radiusValues) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadii(radiusValues);
        shape.setStroke(0, color);
        return shape;
    }

    /**
     * Draws the results view into contentLayout4: the shared header, then one row per playlist
     * item with its title, a bar sized by its share of all votes, an animated percentage and a
     * marker on the leading option. Vote counts are item captions parsed as ints. When done is
     * true the bars slide in and resultPending is set a second later. contentLayout4 must be empty
     * first, since thumbnailView and voteButtonLayout are reused and Android will not add a view
     * that already has a parent.
     */
    final void buildVoteResult(Episode episode, boolean done) {

        Collection voteOptions = episode.getPlaylist();

        background = new GifImageView(this.context);
        background.setBackgroundColor(Color.parseColor("#1A1A1A"));
        // Sizes are design units times scale; with scale 2 this background is 422 px wide and
        // inset 30 px.
        FrameLayout.LayoutParams backgroundLayoutParams = new FrameLayout.LayoutParams((int) (211 * scale), ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundLayoutParams.leftMargin = (int) (15 * scale);
        backgroundLayoutParams.topMargin = 0;
        backgroundLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout4.addView(background, backgroundLayoutParams);

        titleLayoutParams = new FrameLayout.LayoutParams((int) (210 * scale), (int) (84 * scale));
        titleLayoutParams.leftMargin = (int) (15 * scale);
        titleLayoutParams.topMargin = 0;
        contentLayout4.addView(thumbnailView, titleLayoutParams);

        goLayoutParams = new FrameLayout.LayoutParams((int) (60 * scale), (int) (24 * scale));
        goLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        goLayoutParams.topMargin = (int) (40 * scale);
        contentLayout4.addView(voteButtonLayout, goLayoutParams);

        int voteButtonColor = Color.parseColor("#a3000000");
        GradientDrawable voteButtonShape = new GradientDrawable();
        voteButtonShape.setColor(voteButtonColor);

        // This radius is converted with DensityUtils.dipToPx instead of being multiplied by scale
        // like the other sizes.
        float voteButtonRadius = DensityUtils.dipToPx(mContext, 13f);

        // Left corners get the full radius; the right corners have a zero horizontal radius, so
        // the button's right edge stays square.
        float[] voteButtonRadii = new float[]{
                voteButtonRadius, voteButtonRadius,
                0, voteButtonRadius, 0, voteButtonRadius,
                voteButtonRadius, voteButtonRadius
        };

        voteButtonShape.setCornerRadii(voteButtonRadii);
        voteButtonShape.setStroke(1, voteButtonColor);

        voteButtonLayout.setBackgroundDrawable(voteButtonShape);

        goIcon = new GifImageView(this.context);
        goIcon.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_vote_on"));
        FrameLayout.LayoutParams goIconLayoutParams = new FrameLayout.LayoutParams((int) (10 * scale), (int) (10 * scale));
        goIconLayoutParams.rightMargin = (int) (10 * scale);
        goIconLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        voteButtonLayout.addView(goIcon, goIconLayoutParams);

        goText = new TextView(this.context);
        goText.setTextColor(Color.parseColor("#F0FFFFFF"));
        goText.setText("GO");
        FrameLayout.LayoutParams goTextLayoutParams = new FrameLayout.LayoutParams((int) (30 * scale), (int) (23 * scale));
        goTextLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        goTextLayoutParams.leftMargin = (int) (10 * scale);
        voteButtonLayout.addView(goText, goTextLayoutParams);

        voteIcon = new GifImageView(this.context);
        voteIcon.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_vote"));
        FrameLayout.LayoutParams voteIconLayoutParams = new FrameLayout.LayoutParams((int) (30 * scale), (int) (30 * scale));
        voteIconLayoutParams.leftMargin = 0;
        voteIconLayoutParams.topMargin = (int) (69 * scale);
        voteIconLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout4.addView(voteIcon, voteIconLayoutParams);

        String question = episode.getTitle();
        titleView = new TextView(this.context);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setText(question);
        titleView.setTextColor(Color.parseColor("#FFFFFF"));
        titleView.setMaxLines(2);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // This local shadows the titleLayoutParams field, so the field keeps the thumbnail's
        // parameters set above.
        FrameLayout.LayoutParams titleLayoutParams = new FrameLayout.LayoutParams((int) (180 * scale), (int) (50 * scale));
        titleLayoutParams.leftMargin = (int) (32 * scale);
        titleLayoutParams.topMargin = (int) (100 * scale);
        titleLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout4.addView(titleView, titleLayoutParams);


        optionScrollView = new ScrollView(this.context);
        optionScrollView.setVerticalScrollBarEnabled(false);
        FrameLayout.LayoutParams optionScrollViewLayoutParams = new FrameLayout.LayoutParams((int) (210 * scale), (int) (230 * scale));
        optionScrollViewLayoutParams.leftMargin = (int) (15 * scale);
        // A question longer than 10 characters moves the option list 20 * scale lower than a short
        // one.
        if (question.length() > 10) {
            optionScrollViewLayoutParams.topMargin = (int) (150 * scale);
        } else {
            optionScrollViewLayoutParams.topMargin = (int) (130 * scale);
        }

        contentLayout4.addView(optionScrollView, optionScrollViewLayoutParams);

        optionList = new LinearLayout(this.context);
        optionList.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams optionListLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        optionScrollView.addView(optionList, optionListLayoutParams);


        RelativeLayout.LayoutParams itemLayoutParam;
        TextView optionItem;
        FrameLayout.LayoutParams optionItemLayoutParams;
        float percent = 0;
        int votedItem = 0;

        // Fixed US symbols keep '.' as the decimal separator so Float.parseFloat can read the
        // result under any default locale; the pattern rounds each share to three decimals.
        DecimalFormat df = new DecimalFormat(".000", new DecimalFormatSymbols(Locale.US));

        int allVote = 0;

        int viewVoteCount = voteOptions.getItems().size();

        // The chosen index is read from the file named by pageId under votedKey; with nothing
        // stored it defaults to 0, so the first option is highlighted.
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(pageId, Context.MODE_PRIVATE);
        int selectItem = sharedPreferences.getInt(votedKey, 0);

        int maxCountIndex = 0;
        int maxCount = 0;

        // First pass sums all counts and finds the leading option; a caption that is not an
        // integer counts as 0, the strict comparison keeps the earliest index on ties, and if
        // every count is 0 the index stays 0.
        for (int i = 0; i < viewVoteCount; i = i + 1) {
            int valIt = 0;

            try {
                valIt = Integer.parseInt(voteOptions.getItems().get(i).getCaption());
            } catch (Exception e) {
            }

            if (maxCount < valIt) {
                maxCount = valIt;
                maxCountIndex = i;
            }
            allVote = allVote + valIt;
        }

        for (int i = 0; i < viewVoteCount; i++) {
            FrameLayout liItem = new FrameLayout(this.context);
            itemLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (60 * scale));
            optionList.addView(liItem, itemLayoutParam);

            // When the total is 0, no division happens and every row keeps percent at its initial
            // 0.
            if (allVote != 0) {
                votedItem = 0;
                try {
                    votedItem = Integer.parseInt(voteOptions.getItems().get(i).getCaption());
                } catch (Exception e) {
                }

                // Example: counts 1, 2 and 0 give a total of 3, so the first row formats 1/3 as
                // ".333" and parses it back to 0.333.
                percent = Float.parseFloat(df.format((float) votedItem / allVote));
            }

            optionItem = new TextView(this.context);
            optionItem.getPaint().setFakeBoldText(true);
            optionItem.setText(voteOptions.getItems().get(i).getTitle());
            optionItem.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            optionItem.setTextColor(Color.parseColor("#EAEAEA"));
            optionItem.setLines(1);
            optionItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

            // Highlights the stored choice; an index outside the list highlights no row.
            if (i == selectItem) {
                optionItem.setTextColor(Color.parseColor("#FCEE21"));
            }

            optionItemLayoutParams = new FrameLayout.LayoutParams((int) (160 * scale), (int) (22 * scale));
            optionItemLayoutParams.leftMargin = (int) (7 * scale);
            optionItemLayoutParams.topMargin = 0;
            optionItemLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            liItem.addView(optionItem, optionItemLayoutParams);


            ImageView box = new ImageView(this.context);
            // Rounds only the right-hand end of the bar; its left edge stays square at the row's
            // start.
            float[] radii =
                    {
                            0, 0,
                            15 * scale, 15 * scale,
                            15 * scale, 15 * scale,
                            0, 0
                    };
            box.setBackgroundDrawable(createRoundedDrawable(Color.parseColor("#638DE0"), radii));
            // Width is a 50-unit minimum plus 100 units at full share; for 0.333 at scale 1 that
            // is (int) 83.3 = 83 px.
            FrameLayout.LayoutParams boxLayoutParams = new FrameLayout.LayoutParams((int) ((50 + 100 * percent) * scale), (int) (26 * scale));
            boxLayoutParams.leftMargin = 0;
            boxLayoutParams.topMargin = (int) (22 * scale);
            boxLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            liItem.addView(box, boxLayoutParams);

            if (done) {
                // Starts the bar shifted left by up to 80 units in proportion to its share and
                // slides it back over one second; for 0.333 at scale 1 it starts 26 px to the
                // left.
                Animation boxAnimation = new TranslateAnimation((int) (-80 * percent * scale), 0, 0, 0);
                boxAnimation.setDuration(1000);
                AnimationSet animationSet = new AnimationSet(true);
                animationSet.addAnimation(boxAnimation);
                animationSet.setFillEnabled(true);
                box.setAnimation(animationSet);
                animationSet.startNow();

                // A task is posted for every row, each setting resultPending after the same
                // one-second delay as the slide.
                new Handler().postDelayed(new ResetVoteFlagTask(this), 1000);
            }

            CountTextView cLabel = new CountTextView(this.context);
            // The counter's target is the share as a percentage, so 0.333 becomes 33.3.
            cLabel.setTargetValue(percent * 100);
            cLabel.useShortDuration();
            cLabel.start();

            cLabel.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            cLabel.setTextColor(Color.parseColor("#1A1A1A"));
            cLabel.setLines(1);
            cLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

            FrameLayout.LayoutParams cLabelLayoutParams = new FrameLayout.LayoutParams((int) (80 * scale), (int) (22 * scale));
            cLabelLayoutParams.leftMargin = (int) (7 * scale);
            cLabelLayoutParams.topMargin = (int) (25 * scale);
            cLabelLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            liItem.addView(cLabel, cLabelLayoutParams);

            ImageView donePic = new ImageView(this.context);
            donePic.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_dim"));

            FrameLayout.LayoutParams donePicLayoutParams = new FrameLayout.LayoutParams((int) (16 * scale), (int) (16 * scale));

            // Measuring with unspecified bounds gives the title's natural one-line width; since
            // the title starts 7 * scale in, the marker lands 8 * scale past the end of its text.
            optionItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

            donePicLayoutParams.leftMargin = (int) (15 * scale + optionItem.getMeasuredWidth());
            donePicLayoutParams.topMargin = (int) (2 * scale);
            donePicLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;

            // only the option with the most votes shows the marker
            if (maxCountIndex != i) {
                donePic.setVisibility(View.INVISIBLE);
            }

            liItem.addView(donePic, donePicLayoutParams);
        }

    }

    /**
     * Draws the unvoted form: the same header as buildVoteResult, then one 55-unit row per
     * playlist item with a black pill, a small button and the item title. contentLayout4 must be
     * empty first for the same reuse reason.
     */
    private void buildVoteOptions(Episode episode) {

        Collection voteOptions = episode.getPlaylist();

        background = new GifImageView(this.context);
        background.setBackgroundColor(Color.parseColor("#1A1A1A"));
        FrameLayout.LayoutParams backgroundLayoutParams = new FrameLayout.LayoutParams((int) (211 * scale), ViewGroup.LayoutParams.MATCH_PARENT);
        backgroundLayoutParams.leftMargin = (int) (15 * scale);
        backgroundLayoutParams.topMargin = 0;
        backgroundLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout4.addView(background, backgroundLayoutParams);

        titleLayoutParams = new FrameLayout.LayoutParams((int) (210 * scale), (int) (84 * scale));
        titleLayoutParams.leftMargin = (int) (15 * scale);
        titleLayoutParams.topMargin = 0;
        contentLayout4.addView(thumbnailView, titleLayoutParams);

        goLayoutParams = new FrameLayout.LayoutParams((int) (60 * scale), (int) (24 * scale));
        goLayoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        goLayoutParams.topMargin = (int) (40 * scale);
        contentLayout4.addView(voteButtonLayout, goLayoutParams);

        int voteButtonColor = Color.parseColor("#a3000000");
        GradientDrawable voteButtonShape = new GradientDrawable();
        voteButtonShape.setColor(voteButtonColor);

        float voteButtonRadius = DensityUtils.dipToPx(mContext, 13f);

        float[] voteButtonRadii = new float[]{
                voteButtonRadius, voteButtonRadius,
                0, voteButtonRadius, 0, voteButtonRadius,
                voteButtonRadius, voteButtonRadius
        };

        voteButtonShape.setCornerRadii(voteButtonRadii);
        voteButtonShape.setStroke(1, voteButtonColor);

        voteButtonLayout.setBackgroundDrawable(voteButtonShape);

        goIcon = new GifImageView(this.context);
        goIcon.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_vote_on"));
        FrameLayout.LayoutParams goIconLayoutParams = new FrameLayout.LayoutParams((int) (10 * scale), (int) (10 * scale));
        goIconLayoutParams.rightMargin = (int) (10 * scale);
        goIconLayoutParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        voteButtonLayout.addView(goIcon, goIconLayoutParams);

        goText = new TextView(this.context);
        goText.setText("GO");
        FrameLayout.LayoutParams goTextLayoutParams = new FrameLayout.LayoutParams((int) (30 * scale), (int) (23 * scale));
        goTextLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        goTextLayoutParams.leftMargin = (int) (10 * scale);
        voteButtonLayout.addView(goText, goTextLayoutParams);

        voteIcon = new GifImageView(this.context);
        voteIcon.setImageResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_icon_vote"));
        FrameLayout.LayoutParams voteIconLayoutParams = new FrameLayout.LayoutParams((int) (30 * scale), (int) (30 * scale));
        voteIconLayoutParams.leftMargin = 0;
        voteIconLayoutParams.topMargin = (int) (69 * scale);
        voteIconLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout4.addView(voteIcon, voteIconLayoutParams);

        String question = episode.getTitle();
        titleView = new TextView(this.context);
        titleView.getPaint().setFakeBoldText(true);
        titleView.setText(question);
        titleView.setTextColor(Color.parseColor("#FFFFFF"));
        titleView.setMaxLines(2);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        FrameLayout.LayoutParams titleLayoutParams = new FrameLayout.LayoutParams((int) (180 * scale), (int) (50 * scale));
        titleLayoutParams.leftMargin = (int) (32 * scale);
        titleLayoutParams.topMargin = (int) (100 * scale);
        titleLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        contentLayout4.addView(titleView, titleLayoutParams);


        optionScrollView = new ScrollView(this.context);
        optionScrollView.setVerticalScrollBarEnabled(false);
        // The list here is 240 units tall, 10 more than in the results view.
        FrameLayout.LayoutParams optionScrollViewLayoutParams = new FrameLayout.LayoutParams((int) (210 * scale), (int) (240 * scale));
        optionScrollViewLayoutParams.leftMargin = (int) (15 * scale);

        if (question.length() > 10) {
            optionScrollViewLayoutParams.topMargin = (int) (150 * scale);
        } else {
            optionScrollViewLayoutParams.topMargin = (int) (130 * scale);
        }

        contentLayout4.addView(optionScrollView, optionScrollViewLayoutParams);

        optionList = new LinearLayout(this.context);
        optionList.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams optionListLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        optionScrollView.addView(optionList, optionListLayoutParams);


        RelativeLayout.LayoutParams itemLayoutParam;
        TextView optionItem;
        FrameLayout.LayoutParams optionItemLayoutParams;


        int viewVoteCount = voteOptions.getItems().size();

        for (int i = 0; i < viewVoteCount; i++) {
            FrameLayout liItem = new FrameLayout(this.context);
            itemLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (55 * scale));
            optionList.addView(liItem, itemLayoutParam);

            ImageView box = new ImageView(this.context);

            // Rounds the pill's left end and keeps its right edge square.
            float[] radii =
                    {
                            20 * scale, 20 * scale,
                            0, 0,
                            0, 0,
                            20 * scale, 20 * scale
                    };

            box.setBackgroundDrawable(createRoundedDrawable(Color.parseColor("#000000"), radii));
            FrameLayout.LayoutParams boxLayoutParams = new FrameLayout.LayoutParams((int) (200 * scale), (int) (40 * scale));
            boxLayoutParams.leftMargin = (int) (15 * scale);
            boxLayoutParams.topMargin = 0;
            boxLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            liItem.addView(box, boxLayoutParams);

            Button b = new Button(this.context);
            FrameLayout.LayoutParams boxLayoutParams2 = new FrameLayout.LayoutParams((int) (20 * scale), (int) (20 * scale));
            boxLayoutParams2.leftMargin = (int) (25 * scale);
            boxLayoutParams2.topMargin = (int) (10 * scale);
            boxLayoutParams2.gravity = Gravity.LEFT | Gravity.TOP;

            b.setBackgroundResource(ResourceUtils.getImageId(this.context, "venvy_iva_sdk_vote_btn_normal"));

            // The caption is the option's current count; one that is not an integer counts as 0,
            // so voted becomes "1", while a caption of "12" yields "13".
            int valIt = 0;

            try {
                valIt = Integer.parseInt(voteOptions.getItems().get(i).getCaption());
            } catch (Exception e) {
            }

            int votedIt = valIt + 1;

            String voted = votedIt + "";

            b.setOnClickListener(new VoteOptionClickListener(this, voteOptions, i, b, episode, voted));
            // The pill gets the alternate listener, so a tap on either the pill or the button is
            // handled; both listeners receive the same list, row index, button, episode and next
            // count.
            box.setOnClickListener(new VoteOptionClickListenerAlt(this, voteOptions, i, b, episode, voted));

            liItem.addView(b, boxLayoutParams2);

            optionItem = new TextView(this.context);
            optionItem.getPaint().setFakeBoldText(true);

            optionItem.setText(voteOptions.getItems().get(i).getTitle());
            optionItem.setTextColor(Color.parseColor("#EAEAEA"));
            optionItem.setLines(1);
            optionItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            optionItemLayoutParams = new FrameLayout.LayoutParams((int) (160 * scale), (int) (22 * scale));
            optionItemLayoutParams.leftMargin = (int) (65 * scale);
            optionItemLayoutParams.topMargin = (int) (9 * scale);
            optionItemLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            liItem.addView(optionItem, optionItemLayoutParams);
        }
    }

    /**
     * Slides optionScrollView 210 units to the right over one second; optionScrollView must exist,
     * so one of the build methods has to run first.
     */
    public final void slideOptionsIn() {
        Animation optionsAnimation = new TranslateAnimation(0, 210 * scale, 0, 0);
        optionsAnimation.setDuration(1000);
        AnimationSet optionsAnimationSet = new AnimationSet(true);
        optionsAnimationSet.addAnimation(optionsAnimation);
        optionsAnimationSet.setFillEnabled(true);
        optionScrollView.setAnimation(optionsAnimationSet);
        optionsAnimationSet.startNow();
    }


    /**
     * Takes the content height as the layout basis: scale is height / 375, so a height of 750
     * gives scale 2 and a 450 px wide panel. The root, content and loading frames are all resized
     * to 225 units, and the loading layer stays in front until addItemAtEnd finishes.
     */
    @Override
    public final void onProgressChanged(float contentHeight) {
        height = contentHeight;
        scale = (height / 375);
        rootLayoutParams.width = ((int) (225 * scale));
        rootLayout.setLayoutParams(rootLayoutParams);
        contentLayoutParams.width = ((int) (225 * scale));
        contentLayout4.setLayoutParams(contentLayoutParams);
        loadingLayoutParams.width = ((int) (225 * scale));
        loadingLayout.setLayoutParams(loadingLayoutParams);

        contentLayout4.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);

        super.showContent();
    }


    /**
     * Applies fresh counts only while resultPending is true and the event's start time equals
     * pageId, its end time equals the current episode code and its item count matches; the
     * playlist is updated on the calling thread and ResetAdViewTask is posted to the main looper.
     */
    @Override
    public final void onEventReceived(Timeline event) {
        if (resultPending) {
            if (event.getStartTime().equals(pageId) && event.getEndTime().equals(voteData.getCode()) && (voteData.getPlaylist().getItems().size() == event.getItems().size())) {
                voteData.getPlaylist().setItems(event.getItems());
                new Handler(mContext.getMainLooper()).post(new ResetAdViewTask(this));
            }
        }
    }

    /**
     * Keeps the title as pageId, which later selects the preferences file and filters events.
     */
    @Override
    public final void onTitleChanged(String title) {
        super.onTitleChanged(title);
        pageId = title;
    }

    @Override
    public final void showContent() {
        super.showContent();
    }

    /**
     * After hiding, replaces voteButtonLayout with a new detached, invisible frame; the old one
     * stays in contentLayout4 until addItemAtEnd clears it, and the next build attaches the new
     * one. HideIconRunnable runs half a second later.
     */
    @Override
    public final void hideContent() {
        super.hideContent();
        voteButtonLayout = new FrameLayout(context);
        voteButtonLayout.setVisibility(View.INVISIBLE);

        new Handler().postDelayed(new HideIconRunnable(this), 500);

    }


    /**
     * Records the current time under the episode code once the show animation ends; addItemAtEnd
     * reads it to decide between results and options the next time the same episode arrives.
     */
    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();

        if (!TextUtils.isEmpty(mTagId)) {
            SpUtils.saveLong(mContext, mTagId, mTagId, System.currentTimeMillis());
        }

    }

    /**
     * Builds the panel for one episode once onProgressChanged has supplied a height. It clears
     * contentLayout4 so the reused thumbnail and button can be added again, picks a view from the
     * stored timestamp, loads the thumbnail and pings from the second resource, and wires the go
     * button from the first track.
     */
    @Override
    public final void addItemAtEnd(Episode episodes) {
        if (height != 0.0d) {
            contentLayout4.removeAllViews();

            linkUrl = null;

            if (episodes != null) {
                // When clips are present they replace the playlist items, so everything after
                // this, vote counts included, reads the clips.
                if (episodes.getClips().size() > 0) {
                    episodes.getPlaylist().setItems(episodes.getClips());
                }

                this.voteData = episodes;

                mTagId = episodes.getCode();

                votedKey = episodes.getCode() + "_vote";

                // The code treats 0 as no stored timestamp, as when onAnimationEnd has never run
                // for this code.
                long lastTime = SpUtils.getLong(mContext, mTagId, mTagId);
                long current = System.currentTimeMillis();


                int diff = TimeUtils.daysBetween(new Date(lastTime), new Date(current));


                // never stored or stored long ago: show the options, otherwise the results
                if (lastTime == 0) {
                    buildVoteOptions(episodes);
                    resultPending = false;
                } else {
                    if (diff >= 4800) {
                        buildVoteOptions(episodes);
                        resultPending = false;
                    } else {
                        // Built with done set, so the bars animate and resultPending turns true a
                        // second later.
                        buildVoteResult(episodes, true);
                    }
                }
            }

            // Only the second resource is used: its URL becomes the thumbnail image, and its
            // non-empty inbound and outbound URLs are each pinged on a new thread.
            List<Resource> resources = episodes.getResources();
            if (resources != null && resources.size() > 0) {
                if (resources != null && resources.size() >= 2) {
                    String imageUrl = resources.get(1).getUrl();

                    if (resources.get(1).getInbound() != null && !resources.get(1).getInbound().getUrl().equals("")) {
                        new Thread(new PingUrlRunnable(this, resources.get(1).getInbound().getUrl())).start();
                    }
                    if (resources.get(1).getOutbound() != null && !resources.get(1).getOutbound().getUrl().equals("")) {
                        new Thread(new PingUrlRunnable(this, resources.get(1).getOutbound().getUrl())).start();
                    }

                    thumbnailView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    thumbnailView.setImageUrl(imageUrl);

                    // Shown here, but the track check below decides the button's final visibility.
                    voteButtonLayout.setVisibility(View.VISIBLE);

                }
            }

            List<AdLink> triggers = episodes.getTracks();
            if (triggers != null && triggers.size() > 0) {
                // Only the first track's URL is used.
                linkUrl = triggers.get(0).getUrl();
            }
            // The thumbnail listener is set even when linkUrl is empty, while the go button is
            // shown and wired only when linkUrl is not empty.
            thumbnailView.setOnClickListener(new VoteLinkClickListener(this));
            if (!TextUtils.isEmpty(linkUrl)) {
                voteButtonLayout.setVisibility(View.VISIBLE);
                voteButtonLayout.setOnClickListener(new LinkClickListenerNoCheck(this));
            } else {
                voteButtonLayout.setVisibility(View.INVISIBLE);
            }

        }

        // These run whether or not anything was built, swapping the loading layer for whatever the
        // content frame holds.
        contentLayout4.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);
    }
}
