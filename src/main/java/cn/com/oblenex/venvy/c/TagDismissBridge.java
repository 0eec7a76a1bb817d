/*
 * Resumes playback on the VideoPlayer whenever the tag-dismiss callback fires, whatever the
 * player's state.
 */
package cn.com.oblenex.venvy.c;

import cn.com.zalrivik.venvy.param.onTagDgDismissListener;

final class TagDismissBridge implements onTagDgDismissListener {

    final VideoPlayer player;

    TagDismissBridge(VideoPlayer _player) {
        this.player = _player;
    }

    @Override
    public void onTagDismiss() {
        player.start();
    }
}
