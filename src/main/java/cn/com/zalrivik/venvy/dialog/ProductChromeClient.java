package cn.com.zalrivik.venvy.dialog;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Drives the dialog's progress strip from the web page's load progress.
 */
final class ProductChromeClient extends WebChromeClient {
    final ShopTagDialog dialog;

    ProductChromeClient(ShopTagDialog shopTagDialog) {
        this.dialog = shopTagDialog;
    }

    @Override
    public final void onProgressChanged(WebView view, int progress) {
        // At 100 the strip is hidden; any lower value re-shows it first, so a new
        // load makes it reappear.
        if (progress == 100) {
            dialog.loadProgress.setVisibility(View.GONE);
        } else {
            if (View.GONE == dialog.loadProgress.getVisibility()) {
                dialog.loadProgress.setVisibility(View.VISIBLE);
            }
            dialog.loadProgress.setProgress(progress);
        }
    }
}
