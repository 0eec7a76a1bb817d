/*
 * Ties the VideoPlayer's render surface lifecycle to its media player. Each callback first ignores
 * surfaces from any render view other than the player's current one. Creation stores the holder
 * and then either reuses the existing player or starts loading the stored uri. A size change
 * records the surface size and may start playback. Destruction drops the holder, releases the
 * player without stopping it, and pauses any player that remains.
 */
package cn.com.oblenex.venvy.c;

import android.support.annotation.NonNull;
import android.util.Log;

import cn.com.oblenex.venvy.util.PlayerUtils;
import cn.com.oblenex.venvy.util.QualityUtils;
import cn.com.oblenex.venvy.play.RenderSurface;
import cn.com.oblenex.venvy.play.SurfaceListener;

final class SurfaceCallback implements SurfaceListener {
    final VideoPlayer player;

    SurfaceCallback(VideoPlayer _player) {
        this.player = _player;
    }

    @Override
    public void onSurfaceCreated(@NonNull RenderSurface holder) {
        if (holder.getRenderView() != player.mRenderView) {
            Log.e(player.TAG, "onSurfaceCreated: unmatched render callback\n");
            return;
        }
        player.mSurfaceHolder = holder;
        // With an existing player, low memory reopens the video from scratch; otherwise the new
        // surface is bound to that player as it is.
        if (player.mMediaPlayer != null) {
            if (PlayerUtils.isLowMemory()) {
                player.openVideo();
            } else {
                player.bindSurfaceHolder(player.mMediaPlayer, player.mSurfaceHolder);
            }
        } else if (player.mUri != null) {
            //新建播放器
            if (player.mUrlPlatform == 1 || player.mUrlPlatform == 2 || player.mUrlPlatform == 3) {
                player.setVideoPath(player.mUri.toString());
            } else if (player.mUrlPlatform == 4) {
                // Platform 4 picks a quality index from the stored quality fields and the
                // mHighToLow flag, then loads that quality instead of the raw uri. Any other
                // platform value starts nothing.
                final int quality = QualityUtils.getQualityIndex(player.m1080P, player.m720P, player.m480P, player.m320P, player.m240P, player.mHighToLow);
                player.loadQuality(quality);
            }
        }
    };

    @Override
    public void onSurfaceChanged(@NonNull RenderSurface holder, int w, int h) {
        if (holder.getRenderView() != player.mRenderView) {
            Log.e(player.TAG, "onSurfaceChanged: unmatched render callback\n");
            return;
        }
        player.mSurfaceWidth = w;
        player.mSurfaceHeight = h;
        // Playback resumes here only when the target state is playing and the render view either
        // needs no resize or now matches the video size, for example a 1280x720 video on a
        // 1280x720 surface.
        boolean isValidState = (player.mTargetState == VideoPlayer.STATE_PLAYING);
        boolean hasValidSize = !player.mRenderView.shouldWaitForResize() || (player.mVideoWidth == w && player.mVideoHeight == h);
        if (player.mMediaPlayer != null && isValidState && hasValidSize) {
            if (player.mSeekWhenPrepared != 0L) {
                player.seekTo(player.mSeekWhenPrepared);
            }
            player.start();
        }
        // mScale makes the Iva layout update happen once: the layout gets the render view's
        // current width and height, and then the flag is cleared.
        if (player.mIvaLayout != null && player.mScale) {
            player.mIvaLayout.updateVideoRenderView(player.mRenderView.getView().getWidth(), player.mRenderView.getView().getHeight());
            player.mScale = false;
        }
    }

    @Override
    public void onSurfaceDestroyed(@NonNull RenderSurface holder) {
        if (holder.getRenderView() != player.mRenderView) {
            Log.e(player.TAG, "onSurfaceDestroyed: unmatched render callback\n");
            return;
        }
        player.mSurfaceHolder = null;
        player.releaseWithoutStop();
        if (player.mMediaPlayer != null) {
            player.mMediaPlayer.pause();
        }
    }
}
