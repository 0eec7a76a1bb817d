/*
 * WebView client installed on the shop-tag dialog's WebView; it holds that dialog but only passes
 * page-start events to the default WebViewClient handling.
 */
package cn.com.zalrivik.venvy.dialog;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ProductWebViewClient extends  WebViewClient {
    final ShopTagDialog dialog;

    ProductWebViewClient(ShopTagDialog shopTagDialog) {
        this.dialog = shopTagDialog;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }
}
