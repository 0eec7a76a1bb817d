package cn.com.oblenex.venvy.play;

/**
 * Hears the render view's surface being created, resized and destroyed.
 */
public interface SurfaceListener {

    void onSurfaceCreated(RenderSurface holder);

    void onSurfaceChanged(RenderSurface holder, int width, int height);

    /**
     * Called from surfaceDestroyed. Once it returns the surface is gone, so the player must let go
     * of it here.
     */
    void onSurfaceDestroyed(RenderSurface holder);
}
