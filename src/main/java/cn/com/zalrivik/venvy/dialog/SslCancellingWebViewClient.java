package cn.com.zalrivik.venvy.dialog;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Every certificate error cancels the load.
 */
final class SslCancellingWebViewClient extends WebViewClient {
    final WebDialog mWebDialog;

    SslCancellingWebViewClient(WebDialog webDialog) {
        this.mWebDialog = webDialog;
    }

    // Pages whose certificate fails validation are not loaded.
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The WebView stops this load, and the dialog is not told about it.
        handler.cancel();
    }
}
