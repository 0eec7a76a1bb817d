/*
 * Runs when the player library reports the media prepared. It sets the VideoPlayer's current state
 * to 2, attaches and raises the media controller, and, when an mIvaLayout exists, measures the
 * render view, hands the saved uri to that layout and raises it. It then notifies the open-success
 * listener, enables the controller, records the video size, applies a pending seek and starts
 * playback.
 */
package cn.com.oblenex.venvy.c;

import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;

final class PreparedBridge implements IMediaPlayer.OnPreparedListener {
    final VideoPlayer player;

    PreparedBridge(VideoPlayer _player) {
        this.player = _player;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        player.mCurrentState = 2;
        player.attachMediaController();
        if (player.mMediaController != null) {
            player.bringChildToFront(player.mMediaController);
        }
        if (player.mIvaLayout != null) {
            final int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            player.mRenderView.getView().measure(widthSpec, heightSpec);
            // mStartIva makes this hand-off of mSaveUri happen only while the flag is still false.
            if (player.mIvaLayout != null && player.mSaveUri != null && !player.mStartIva) {
                player.mIvaLayout.setVideoPath(player.mSaveUri);
                player.mStartIva = true;
            }
            player.bringChildToFront(player.mIvaLayout);
        }
        if (player.mOnJjOpenSuccess != null) {
            player.mOnJjOpenSuccess.onJjOpenSuccess();
        }
        if (player.mMediaController != null) {
            player.mMediaController.setEnabled(true);
        }
        player.mVideoWidth = mp.getVideoWidth();
        player.mVideoHeight = mp.getVideoHeight();
        // A non-zero mSeekToTime overrides any earlier mSeekWhenPrepared, and the seek is skipped
        // entirely when mUrlPlatform is 2.
        if (player.mSeekToTime != 0) {
            player.mSeekWhenPrepared = player.mSeekToTime;
        }
        long seekToPosition = player.mSeekWhenPrepared;
        if (seekToPosition != 0 && player.mUrlPlatform != 2) {
            player.seekTo(seekToPosition);
        }
        // With a known video size, the render view gets the size and aspect ratio before playback
        // starts. With a zero width or height, playback starts only if the target state is
        // playing.
        if (player.mVideoWidth != 0 && player.mVideoHeight != 0) {
            if (player.mRenderView != null) {
                player.mRenderView.setVideoSize(player.mVideoWidth, player.mVideoHeight);
                player.mRenderView.setVideoSampleAspectRatio(player.mVideoSarNum, player.mVideoSarDen);
                player.start();
                // The remaining checks run only when the render view needs no resize or the
                // surface already equals the video size.
                if (!player.mRenderView.shouldWaitForResize() || player.mSurfaceWidth == player.mVideoWidth && player.mSurfaceHeight == player.mVideoHeight) {
                    if (player.mTargetState == VideoPlayer.STATE_PLAYING) {
                        player.start();
                    } else if (!player.isPlaying() && seekToPosition == 0) {
                        player.getCurrentPosition();
                    }
                }
            }
        } else {
            if (player.mTargetState == VideoPlayer.STATE_PLAYING) {
                player.start();
            }
        }
    }
}
