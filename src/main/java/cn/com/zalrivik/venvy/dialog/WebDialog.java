/*
 * Shows a web page in a dialog: a dark 45 dp header with a back button, a 3 dp progress bar under
 * it, and a WebView filling the rest. All of these sit in a root layout that is animated in when
 * the dialog shows. create builds the dialog with a style looked up by name, and useLongDuration
 * and setFlip configure the entry animation that WebShowListener reads. loadUrl forwards to the
 * WebView. dismiss tears the WebView down, and after that loadUrl does nothing.
 */
package cn.com.zalrivik.venvy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.DensityUtils;

public final class WebDialog extends Dialog {
    /**
     * Replaced on every create call, so it holds the most recently created dialog.
     */
    private static volatile WebDialog instance = null;
    protected RelativeLayout rootLayout;
    /**
     * Package-visible so WebProgressClient can update it and hide it.
     */
    ProgressBar loadProgress;
    /**
     * Null until setFlip is called; in that case WebShowListener falls back to a default flip
     * type.
     */
    FlipType flip = null;
    /**
     * -1 leaves the animation's own duration in place; any other value is applied by
     * WebShowListener.
     */
    int mDuration = -1;
    private WebView webView;
    private boolean shown = false;

    private WebDialog(Context context, int i) {
        super(context, i);
        rootLayout = new RelativeLayout(context);
        rootLayout.setBackgroundColor(Color.parseColor("#F0F0F0"));
        rootLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setBackgroundColor(Color.parseColor("#2b2b2b"));
        // Id 10 lets the progress bar sit BELOW the header.
        relativeLayout.setId(10);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 45));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        relativeLayout.setLayoutParams(layoutParams);
        ImageButton imageButton = new ImageButton(context);
        imageButton.setBackgroundResource(ResourceUtils.getImageId(context, "venvy_sdk_outside_link_back"));
        imageButton.setLayoutParams(new LayoutParams(DensityUtils.dpToPx(context, 45),
                DensityUtils.dpToPx(context, 45)));
        imageButton.setOnClickListener(new WebDismissListener(this));
        relativeLayout.addView(imageButton);
        rootLayout.addView(relativeLayout);

        loadProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Id 1 lets the WebView sit BELOW the progress bar, so the stack reads header, bar, page.
        loadProgress.setId(1);
        loadProgress.setProgressDrawable(context.getResources().getDrawable(ResourceUtils.getDrawableId(context, "venvy_iva_sdk_webview_load_bg")));
        LayoutParams progressParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 3));
        progressParams.addRule(RelativeLayout.BELOW, 10);
        loadProgress.setLayoutParams(progressParams);

        webView = new WebView(context);
        webView.setClickable(true);
        LayoutParams profileParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        profileParams.addRule(RelativeLayout.BELOW, 1);
        webView.setLayoutParams(profileParams);

        rootLayout.addView(loadProgress);
        rootLayout.addView(webView);

        // Each dialog starts with no cached files and no back history, and LOAD_NO_CACHE below
        // makes pages load from the network.
        webView.clearCache(true);
        webView.clearHistory();
        WebSettings source = webView.getSettings();
        source.setJavaScriptCanOpenWindowsAutomatically(true);
        source.setDefaultTextEncodingName("utf-8");
        source.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        source.setJavaScriptEnabled(true);
        source.setNeedInitialFocus(false);
        source.setCacheMode(WebSettings.LOAD_NO_CACHE);
        source.setSupportZoom(false);
        // Certificate errors cancel the load, and page progress goes to loadProgress.
        webView.setWebViewClient(new SslCancellingWebViewClient(this));
        webView.setWebChromeClient(new WebProgressClient(this));

        setContentView(rootLayout);
        // The show listener runs the entry animation on rootLayout each time the dialog appears.
        setOnShowListener(new WebShowListener(this));
    }

    public static WebDialog create(Context context) {
        instance = new WebDialog(context, ResourceUtils.getStyleId(context, "venvy_iva_sdk_dialog_dg_style"));
        return instance;
    }

    public final WebDialog useLongDuration() {
        // 300 replaces the -1 default, so WebShowListener sets this duration on the animation.
        mDuration = 300;
        return this;
    }

    public final WebDialog setFlip(FlipType flipType) {
        flip = flipType;
        return this;
    }

    @Override
    public final void dismiss() {
        // After hiding, the views are removed and the WebView is destroyed and nulled. A second
        // dismiss then skips teardown, and loadUrl becomes a no-op. Any exception during teardown
        // is printed, not thrown.
        super.dismiss();
        if (webView != null) {
            try {
                rootLayout.removeAllViews();
                webView.destroy();
                webView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Stretches the dialog window to match its parent in both directions.
        attributes.height = LayoutParams.MATCH_PARENT;
        attributes.width = LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
    }

    @Override
    public final void show() {
        super.show();
    }
}
