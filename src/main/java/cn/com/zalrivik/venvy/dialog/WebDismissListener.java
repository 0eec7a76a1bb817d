/*
 * Click listener for the header's back button; it dismisses the WebDialog, which also tears down
 * its WebView.
 */
package cn.com.zalrivik.venvy.dialog;

import android.view.View;

final class WebDismissListener implements View.OnClickListener {
    final WebDialog dialog;
    WebDismissListener(WebDialog webDialog) {
        dialog = webDialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
