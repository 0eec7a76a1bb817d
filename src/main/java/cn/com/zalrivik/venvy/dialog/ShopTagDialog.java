/*
 * Builds a product panel in code inside the inherited root layout. A horizontal row is split into
 * two equal halves: an auto-scrolling pager with a page indicator on the left, and on the right a
 * close button, a shop-tag icon, the product name, a scrollable description, and a bottom title
 * over a shadow strip. A second container is added to the root hidden; it holds a thin progress
 * bar above a JavaScript-enabled WebView. ProductChromeClient drives that bar through the
 * package-visible loadProgress field, and ProductDismissListener closes the dialog from the close
 * button.
 */
package cn.com.zalrivik.venvy.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.AndroidVersion;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.view.AutoScrollPager;
import cn.com.zalrivik.venvy.view.CirclePageIndicator;
import cn.com.zalrivik.venvy.view.TitleView;

public final class ShopTagDialog extends BaseDialog {
    /**
     * Right half of the row; it holds the shadow strip, the title, the close button and the
     * product text column.
     */
    private RelativeLayout rightPanel;

    private TextView descriptionView;
    private TextView productNameView;
    private ImageView shopTagIcon;
    private AutoScrollPager pagerView;
    private TitleView titleView;
    private LinearLayout contentRow;
    private LinearLayout webContainer;
    private CirclePageIndicator pageIndicator;

    private WebView webView;
    /**
     * Package-visible so ProductChromeClient can show it, hide it and set its value as the WebView
     * loads.
     */
    ProgressBar loadProgress;

    public ShopTagDialog(Context context, int theme) {
        super(context, theme);

        contentRow = new LinearLayout(mContext);
        // Baseline alignment is off, so the two panels are placed by weight alone and are not
        // shifted to line up text baselines.
        contentRow.setBaselineAligned(false);
        contentRow.setOrientation(LinearLayout.HORIZONTAL);
        contentRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        rootLayout.addView(contentRow);

        final RelativeLayout leftPanel = new RelativeLayout(mContext);
        // Clickable, so taps on the panel are consumed here rather than passed to views
        // underneath.
        leftPanel.setClickable(true);
        // Width 0 with weight 1, the same as the right panel, splits the row evenly: a 1080 px row
        // gives each panel 540 px.
        leftPanel.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        contentRow.addView(leftPanel);

        rightPanel = new RelativeLayout(mContext);
        rightPanel.setBackgroundColor(Color.BLUE);
        rightPanel.setClickable(true);
        rightPanel.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        contentRow.addView(rightPanel);

        pagerView = new AutoScrollPager(mContext);
        pagerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        leftPanel.addView(pagerView);

        pageIndicator = new CirclePageIndicator(mContext);
        pageIndicator.init();
        pageIndicator.setPadding(DensityUtils.dpToPx(mContext, 10), DensityUtils
                .dpToPx(mContext, 10), DensityUtils.dpToPx(mContext, 10), DensityUtils
                .dpToPx(mContext, 10));

        LayoutParams indicatorParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT);
        // The indicator is pinned to the left edge at full height with 15 dp side margins; the 10
        // dp padding set above sits inside those margins.
        indicatorParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        indicatorParam.leftMargin = DensityUtils.dpToPx(mContext, 15);
        indicatorParam.rightMargin = DensityUtils.dpToPx(mContext, 15);
        pageIndicator.setLayoutParams(indicatorParam);
        leftPanel.addView(pageIndicator);

        View shadowView = new View(mContext);
        shadowView.setBackgroundResource(ResourceUtils
                .getImageId(mContext, "venvy_iva_sdk_shadow_link_bg"));
        final LayoutParams shadowParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(mContext, 73));
        shadowParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        shadowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Id 200 is the title view added below. RelativeLayout resolves sibling ids whatever the
        // add order, so this 73 dp strip runs along the bottom from the title's left edge to the
        // panel's right edge.
        shadowParams.addRule(RelativeLayout.ALIGN_LEFT, 200);
        shadowView.setLayoutParams(shadowParams);
        rightPanel.addView(shadowView);

        titleView = new TitleView(mContext);
        titleView.setFillColor(Color.WHITE);
        titleView.setBorderWidth(0);
        titleView.init();
        titleView.setBorderColor(Color.parseColor("#f3f3f3"));
        titleView.setCornerRadius(5);
        // Id 200 anchors both the shadow's ALIGN_LEFT rule and the product column's ABOVE rule;
        // changing it here breaks both.
        titleView.setId(200);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(15);
        titleView.setShadowLayer(2, 1, 1, Color.parseColor("#111111"));
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(mContext, 43));
        // The 50 dp side margins and the 30 dp gap above the panel bottom make the 43 dp title an
        // inset bar near the bottom, with its text centred.
        titleParams.leftMargin = DensityUtils.dpToPx(mContext, 50);
        titleParams.rightMargin = DensityUtils.dpToPx(mContext, 50);
        titleParams.bottomMargin = DensityUtils.dpToPx(mContext, 30);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        titleView.setLayoutParams(titleParams);
        rightPanel.addView(titleView);

        ImageButton dismissButton = new ImageButton(mContext);
        // Id 201 is what the product column's BELOW rule refers to.
        dismissButton.setId(201);
        // View.setBackground exists from API 16; older versions clear the background by passing
        // resource id 0 instead.
        if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.JELLY_BEAN)) {
            dismissButton.setBackground(null);
        } else {
            dismissButton.setBackgroundResource(0);
        }
        dismissButton.setImageResource(ResourceUtils.getImageId(mContext,
                "venvy_iva_sdk_dg_close_bg"));
        final LayoutParams dismissParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        dismissParam.rightMargin = DensityUtils.dpToPx(mContext, 8);
        dismissParam.topMargin = DensityUtils.dpToPx(mContext, 8);
        dismissParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        dismissParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        dismissButton.setLayoutParams(dismissParam);
        rightPanel.addView(dismissButton);
        // Tapping the close icon dismisses the whole dialog.
        dismissButton.setOnClickListener(new ProductDismissListener(this));

        LinearLayout productLayout = new LinearLayout(mContext);
        productLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // The column fills the space between the close button (201) and the title (200). The 20 dp
        // bottom margin keeps it off the title, and the negative 20 dp top margin pulls it up by
        // 20 dp into the close button's row.
        layParams.bottomMargin = DensityUtils.dpToPx(mContext, 20);
        layParams.topMargin = DensityUtils.dpToPx(mContext, -20);
        layParams.addRule(RelativeLayout.BELOW, 201);
        layParams.addRule(RelativeLayout.ABOVE, 200);
        productLayout.setLayoutParams(layParams);
        rightPanel.addView(productLayout);

        shopTagIcon = new ImageView(mContext);
        shopTagIcon.setImageResource(ResourceUtils
                .getImageId(mContext, "venvy_iva_sdk_dg_shop_tag"));
        LinearLayout.LayoutParams shopIconParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        shopIconParams.leftMargin = DensityUtils.dpToPx(mContext, 20);
        shopTagIcon.setLayoutParams(shopIconParams);
        productLayout.addView(shopTagIcon);

        productNameView = new TextView(mContext);
        productNameView.setTextColor(Color.WHITE);
        productNameView.setTextSize(24);
        productNameView.setShadowLayer(2, 1, 1, Color.parseColor("#111111"));
        // Long product names are capped at two lines.
        productNameView.setMaxLines(2);
        productNameView.getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        nameParams.topMargin = DensityUtils.dpToPx(mContext, 15);
        nameParams.bottomMargin = DensityUtils.dpToPx(mContext, 20);
        nameParams.leftMargin = DensityUtils.dpToPx(mContext, 20);
        nameParams.rightMargin = DensityUtils.dpToPx(mContext, 20);
        productNameView.setLayoutParams(nameParams);
        productLayout.addView(productNameView);

        descriptionView = new TextView(mContext);
        descriptionView.setTextColor(Color.WHITE);
        descriptionView.setTextSize(13);
        descriptionView.setShadowLayer(2, 1, 1, Color.parseColor("#111111"));
        // Line height gets 1.2 px added and is then multiplied by 1.2.
        descriptionView.setLineSpacing(1.2f, 1.2f);
        // With a scrolling movement method, the description scrolls inside its own bounds when its
        // text is longer than the space left under the icon and name.
        descriptionView.setMovementMethod(ScrollingMovementMethod.getInstance());
        LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        descriptionParams.bottomMargin = DensityUtils.dpToPx(mContext, 20);
        descriptionParams.leftMargin = DensityUtils.dpToPx(mContext, 20);
        descriptionParams.rightMargin = DensityUtils.dpToPx(mContext, 20);
        descriptionView.setLayoutParams(descriptionParams);
        productLayout.addView(descriptionView);

        webContainer = new LinearLayout(mContext);
        // Clickable so touches stop at this container. It starts GONE, so only the product row
        // shows until something makes it visible. It is added to the root after the row.
        webContainer.setClickable(true);
        webContainer.setOrientation(LinearLayout.VERTICAL);
        webContainer.setVisibility(View.GONE);
        webContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        rootLayout.addView(webContainer);

        // The horizontal style gives a determinate bar, which ProductChromeClient fills by setting
        // values from 0 to 100.
        loadProgress = new ProgressBar(mContext, null, android.R.attr.progressBarStyleHorizontal);
        // Context.getDrawable needs API 21; earlier versions use Resources.getDrawable with the
        // same drawable resource.
        if (AndroidVersion.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            loadProgress.setProgressDrawable(mContext.getDrawable(ResourceUtils
                    .getDrawableId(mContext, "venvy_iva_sdk_webview_load_bg")));
        } else {
            loadProgress.setProgressDrawable(mContext.getResources()
                    .getDrawable(
                            ResourceUtils.getDrawableId(mContext,
                                    "venvy_iva_sdk_webview_load_bg")));
        }
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(mContext, 3));
        loadProgress.setLayoutParams(progressParams);
        webContainer.addView(loadProgress);

        webView = new WebView(mContext);
        webView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        webContainer.addView(webView);
        WebSettings paramsWeb = webView.getSettings();
        // Pages may run JavaScript and may be zoomed.
        paramsWeb.setJavaScriptEnabled(true);
        paramsWeb.setSupportZoom(true);
        webView.requestFocus();

        // loadProgress is created above, before ProductChromeClient can report progress into it.
        webView.setWebViewClient(new ProductWebViewClient(this));
        webView.setWebChromeClient(new ProductChromeClient(this));
    }
}
