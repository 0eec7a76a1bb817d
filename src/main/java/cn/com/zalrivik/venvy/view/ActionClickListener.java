/*
 * Passes a click to the host's open listener with the host's link URL, and does nothing when that
 * URL is null or empty or no listener is set.
 */
package cn.com.zalrivik.venvy.view;

import android.text.TextUtils;
import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final AdController host;

    ActionClickListener(AdController host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        if(!TextUtils.isEmpty(this.host.linkUrl)) {
            if(this.host.openListener != null) {
                this.host.openListener.onLinkClick(this.host.linkUrl);
            }
        }
    }
}
