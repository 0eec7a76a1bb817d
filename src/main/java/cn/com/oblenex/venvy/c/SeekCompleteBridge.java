/*
 * When a seek finishes, writes a debug log entry and notifies the VideoPlayer's optional
 * mOnJjSeekCompleteListener; the player's state is not touched here.
 */
package cn.com.oblenex.venvy.c;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.pragma.DebugLog;

final class SeekCompleteBridge implements IMediaPlayer.OnSeekCompleteListener {
    final VideoPlayer player;

    SeekCompleteBridge(VideoPlayer _player) {
        this.player = _player;
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        DebugLog.d(player.TAG, "onSeekComplete");
        if (player.mOnJjSeekCompleteListener != null) {
            player.mOnJjSeekCompleteListener.onJjSeekComplete();
        }
    }
}
