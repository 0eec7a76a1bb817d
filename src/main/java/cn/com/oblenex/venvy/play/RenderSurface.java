package cn.com.oblenex.venvy.play;

import android.view.SurfaceHolder;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The surface of a render view, as handed to its SurfaceListener.
 */
public final class RenderSurface {
    private final RenderView mRenderView;
    private final SurfaceHolder mSurfaceHolder;

    /**
     * A new RenderSurface is made for every surface callback. Instances are not the same object
     * across create, change and destroy, so compare getRenderView instead.
     */
    RenderSurface(RenderView renderView, SurfaceHolder surfaceHolder) {
        mRenderView = renderView;
        mSurfaceHolder = surfaceHolder;
    }

    public RenderView getRenderView() {
        return mRenderView;
    }

    /**
     * Makes the player draw on this surface.
     */
    public void bindToMediaPlayer(IMediaPlayer mp) {
        mp.setDisplay(mSurfaceHolder);
    }
}
