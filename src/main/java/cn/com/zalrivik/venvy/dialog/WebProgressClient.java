/*
 * Chrome client that copies WebDialog's page-load progress into its progress bar, hiding the bar
 * when progress reaches 100.
 */
package cn.com.zalrivik.venvy.dialog;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebProgressClient extends WebChromeClient {
    final WebDialog webDialog;

    WebProgressClient(WebDialog dialog) {
        webDialog = dialog;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100) {
            webDialog.loadProgress.setVisibility(View.GONE);
        } else {
            // A load that follows a finished one starts below 100, so the hidden bar is made
            // visible before its value is set.
            if (View.GONE == webDialog.loadProgress.getVisibility()) {
                webDialog.loadProgress.setVisibility(View.VISIBLE);
            }
            webDialog.loadProgress.setProgress(newProgress);
        }
    }
}
