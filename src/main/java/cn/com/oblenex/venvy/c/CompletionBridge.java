/*
 * When the media finishes, marks the VideoPlayer as playback completed, then notifies the optional
 * completion listener and the media controller.
 */
package cn.com.oblenex.venvy.c;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class CompletionBridge implements IMediaPlayer.OnCompletionListener {
    final VideoPlayer player;

    CompletionBridge(VideoPlayer _player) {
        this.player = _player;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        player.mCurrentState = VideoPlayer.STATE_PLAYBACK_COMPLETED;
        // The target state is set too, because SurfaceCallback's onSurfaceChanged restarts
        // playback only while the target state is playing.
        player.mTargetState = VideoPlayer.STATE_PLAYBACK_COMPLETED;
        if (player.mOnJjCompletionListener != null) {
            player.mOnJjCompletionListener.onJjCompletion();
        }
        if (player.mMediaController != null) {
            player.mMediaController.onVideoCompletion();
        }
    }
}
