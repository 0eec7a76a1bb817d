/*
 * On a player error, logs both error codes, sets the VideoPlayer's current and target state to
 * STATE_ERROR, and reports the codes to the optional mOnJjErrorListener.
 */
package cn.com.oblenex.venvy.c;

import android.util.Log;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class ErrorBridge implements IMediaPlayer.OnErrorListener {
    final VideoPlayer player;

    ErrorBridge(VideoPlayer _player) {
        this.player = _player;
    }

    @Override
    public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
        Log.d(player.TAG, "Error: " + framework_err + "," + impl_err);
        player.mCurrentState = VideoPlayer.STATE_ERROR;
        player.mTargetState = VideoPlayer.STATE_ERROR;
        if (player.mOnJjErrorListener != null) {
            player.mOnJjErrorListener.onJjOpenFailed(framework_err, impl_err);
        }
        // Returning true reports the error as handled.
        return true;
    }
}
