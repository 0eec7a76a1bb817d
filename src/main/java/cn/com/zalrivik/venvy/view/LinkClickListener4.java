package cn.com.zalrivik.venvy.view;

import android.text.TextUtils;
import android.view.View;

/**
 * Passes the host's link to the open listener when clicked.
 */
final class LinkClickListener4 implements View.OnClickListener {
    final AdController host;

    LinkClickListener4(AdController host) {
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Does nothing when there is no link or no listener set.
        if(!TextUtils.isEmpty(this.host.linkUrl)) {
            if(this.host.openListener != null) {
                this.host.openListener.onLinkClick(this.host.linkUrl);
            }
        }
    }
}
