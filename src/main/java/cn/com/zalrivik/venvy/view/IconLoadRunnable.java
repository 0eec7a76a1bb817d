/*
 * Restores the host's ad icon and its thumbnail to bundled images, looked up by resource name,
 * when posted.
 */
package cn.com.zalrivik.venvy.view;

import cn.com.zalrivik.venvy.util.ResourceUtils;

final class IconLoadRunnable implements Runnable {
    final AdController host;

    IconLoadRunnable(AdController host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.adIcon.setImageResource(ResourceUtils.getImageId(this.host.context, "venvy_iva_sdk_icon_ad"));
        this.host.thumbView.setImageResource(ResourceUtils.getImageId(this.host.context, "venvy_iva_sdk_loading"));
    }
}
