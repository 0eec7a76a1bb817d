/*
 * Reacts to the player library's buffering start and end info events. Each event is offered to an
 * optional listener together with the stored buffer percentage; without that listener, the
 * VideoPlayer itself is paused at buffering start and resumed at buffering end. A second pass, run
 * only while a media player exists, logs the event and shows or hides the buffering indicator
 * view. Other info codes pass through untouched.
 */
package cn.com.oblenex.venvy.c;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.pragma.DebugLog;

final class InfoBridge implements IMediaPlayer.OnInfoListener {
    final VideoPlayer player;

    InfoBridge(VideoPlayer _player) {
        this.player = _player;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
        switch (arg1) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                if (player.mBufferStartListener != null) {
                    player.mBufferStartListener.onJjBufferStartListener(player.mCurrentBufferPercentage);
                } else {
                    player.pause();
                }
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                if (player.mBufferCompleteListener != null) {
                    player.mBufferCompleteListener.onJjBufferCompleteListener(player.mCurrentBufferPercentage);
                } else {
                    player.start();
                }
                break;
        }
        // The indicator update runs whether or not a listener took the event, so the indicator
        // follows buffering in both cases.
        if (player.mMediaPlayer != null) {
            if (arg1 == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                DebugLog.dfmt(player.TAG, "onInfo: (MEDIA_INFO_BUFFERING_START)");
                if (player.mMediaBufferingIndicator != null) {
                    player.mMediaBufferingIndicator.setVisibility(View.VISIBLE);
                }
            } else if (arg1 == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                DebugLog.dfmt(player.TAG, "onInfo: (MEDIA_INFO_BUFFERING_END)");
                if (player.mMediaBufferingIndicator != null) {
                    player.mMediaBufferingIndicator.setVisibility(View.GONE);
                }
            }
        }
        return false;
    }
}
