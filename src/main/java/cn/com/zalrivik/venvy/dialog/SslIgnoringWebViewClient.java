package cn.com.zalrivik.venvy.dialog;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Despite the name, every certificate error cancels the load.
 */
final class SslIgnoringWebViewClient extends WebViewClient {
    final WebDialog mWebDialog;

    SslIgnoringWebViewClient(WebDialog webDialog) {
        this.mWebDialog = webDialog;
    }

    // Pages whose certificate fails validation are not loaded.
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}
