/*
 * Forwards the player library's buffering progress to the VideoPlayer. The percentage is stored on
 * the player first, where InfoBridge reads it, and is then passed to the optional
 * mOnJjBufferingUpdateListener.
 */
package cn.com.oblenex.venvy.c;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class BufferingBridge implements IMediaPlayer.OnBufferingUpdateListener {
    final VideoPlayer player;

    BufferingBridge(VideoPlayer _player) {
        this.player = _player;
    }

    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        player.mCurrentBufferPercentage = percent;
        if (player.mOnJjBufferingUpdateListener != null) {
            player.mOnJjBufferingUpdateListener.onJjBufferingUpdate(player.mCurrentBufferPercentage);
        }
    }
}
