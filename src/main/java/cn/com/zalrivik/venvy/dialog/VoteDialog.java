/*
 * Builds a voting panel on a translucent dark backdrop. A horizontal row is split evenly: a
 * scrollable column of radio options on the left, and on the right a close control, a vote logo
 * and a title. The package-visible fields hold the state VoteHandler uses to animate result bars
 * one after another: the bar and radio-button lists, the current index, the total vote count, the
 * bar being grown and its target width. The close control dismisses the dialog through
 * VoteDismissListener.
 */
package cn.com.zalrivik.venvy.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.view.RadioGroupView;

import java.util.ArrayList;
import java.util.List;

public final class VoteDialog extends BaseDialog {
    /**
     * Pixels added to the current bar's width on each VoteHandler tick; the field is static, so
     * every VoteDialog shares it.
     */
    static int widthStep = 20;
    /**
     * Result bars and their radio buttons are matched by position; VoteHandler reads both lists at
     * currentIndex.
     */
    List<View> barViews = new ArrayList<>();
    List<RadioButton> radioButtons = new ArrayList<>();
    /**
     * -1 before any bar is animated; VoteHandler adds one each time a bar reaches its target.
     */
    int currentIndex = -1;
    /**
     * Divisor for each bar's share of the base width.
     */
    int totalVotes;
    View currentBar;
    /**
     * Target width of the bar being grown. It starts at 30% of the screen width, for example 324
     * px on a 1080 px screen.
     */
    int maxWidth;
    private RelativeLayout rightPanel;
    private String dgId;
    private String voteId = null;
    private String mDgId = null;
    private int selectedIndex = -1;
    private ScrollView scrollView;
    private RadioGroupView optionList;
    private TextView voteTitle;
    @SuppressLint("HandlerLeak")
    Handler mHandler = new VoteHandler(this);

    public VoteDialog(Context context, int theme) {
        super(context, theme);

        rootLayout.setBackgroundColor(Color.parseColor("#cd000000"));

        maxWidth = (int) (mScreenWidth * 0.3f);
        LinearLayout contentLayout = new LinearLayout(mContext);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(contentParams);
        rootLayout.addView(contentLayout);

        scrollView = new ScrollView(mContext);
        // Width 0 and weight 1 on both children give the options column and the right panel half
        // the row each.
        scrollView.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        contentLayout.addView(scrollView);

        optionList = new RadioGroupView(mContext);
        optionList.setClickable(true);
        optionList.setOrientation(LinearLayout.VERTICAL);
        optionList.setPadding(DensityUtils.dpToPx(mContext, 16), 0, 0, 0);
        scrollView.addView(optionList);

        rightPanel = new RelativeLayout(mContext);
        rightPanel.setClickable(true);
        rightPanel.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        contentLayout.addView(rightPanel);

        TextView closeText = new TextView(mContext);
        closeText.setClickable(true);
        closeText.setId(401);
        // Tapping the close control dismisses the dialog.
        closeText.setOnClickListener(new VoteDismissListener(this));
        closeText.setBackgroundResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_dg_close_bg"));
        final LayoutParams bottonParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        bottonParams.rightMargin = DensityUtils.dpToPx(mContext, 5);
        bottonParams.topMargin = DensityUtils.dpToPx(mContext, 5);
        bottonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        bottonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeText.setLayoutParams(bottonParams);
        rightPanel.addView(closeText);

        ImageView voteLogo = new ImageView(mContext);
        // Id 410 is what the title's BELOW rule points to, which puts the title under the logo.
        voteLogo.setId(410);
        voteLogo.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_vote_logo"));
        LayoutParams logoParams = new LayoutParams(DensityUtils.dpToPx(mContext, 30),
                DensityUtils.dpToPx(mContext, 30));
        logoParams.setMargins(DensityUtils.dpToPx(mContext, 24), DensityUtils.dpToPx(mContext, 16),
                0, DensityUtils.dpToPx(mContext, 20));
        voteLogo.setLayoutParams(logoParams);
        rightPanel.addView(voteLogo);

        voteTitle = new TextView(mContext);
        voteTitle.setTextColor(Color.WHITE);
        voteTitle.setTextSize(24);
        voteTitle.setId(411);

        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.BELOW, 410);
        titleParams.setMargins(DensityUtils.dpToPx(mContext, 24), 0, DensityUtils.dpToPx(mContext, 24),
                DensityUtils.dpToPx(mContext, 20));
        voteTitle.setLayoutParams(titleParams);
        rightPanel.addView(voteTitle);

    }

    @Override
    public final void setDgId(String dgId) {
        // Passes the id to the base class and also keeps it in this class's own field.
        super.setDgId(dgId);
        this.dgId = dgId;
    }
}
