/*
 * Relays outside-link clicks and closes to the VideoPlayer's optional mOutsideLinkClickListener,
 * passing the clicked url through unchanged. With no listener set, both events are dropped.
 */
package cn.com.oblenex.venvy.c;

import cn.com.zalrivik.venvy.param.onOutsideLinkClickClickListener;

final class OutsideLinkBridge implements onOutsideLinkClickClickListener {
    final VideoPlayer player;

    OutsideLinkBridge(VideoPlayer _player) {
        this.player = _player;
    }

    @Override
    public void onLinkClick(String url) {
        if (player.mOutsideLinkClickListener != null) {
            player.mOutsideLinkClickListener.onJjOutsideLinkClick(url);
        }
    }

    @Override
    public void onLinkClose() {
        if (player.mOutsideLinkClickListener != null) {
            player.mOutsideLinkClickListener.onJjOutsideLinkClose();
        }
    }
}
