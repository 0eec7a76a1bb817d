/*
 * Pauses the VideoPlayer when a tag is clicked, except when mUrlPlatform is 2, where playback
 * carries on.
 */
package cn.com.oblenex.venvy.c;

import cn.com.zalrivik.venvy.param.onTagClickListener;

final class TagClickBridge implements onTagClickListener {
    final VideoPlayer player;

    TagClickBridge(VideoPlayer _player) {
        this.player = _player;
    }

    @Override
    public void onTagClick() {
        if (player.mUrlPlatform != 2) {
            player.pause();
        }
    }
}
