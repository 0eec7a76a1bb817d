/*
 * Each setter stores one input and requests a layout. onMeasure then fits the largest box of the
 * chosen or derived ratio inside the space the parent gives. Surface created, changed and
 * destroyed events come from its own holder. They are wrapped in a new RenderSurface each time and
 * passed to the SurfaceListener, which must be set before the surface is created, since the
 * callbacks call it unchecked.
 */
package cn.com.oblenex.venvy.play;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

/**
 * Surface the video is drawn on. It measures itself to the video's shape, or to 16:9 or 4:3 when
 * an aspect ratio is set, within the room it is given.
 */
public final class RenderView extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Aspect ratios: 0 = the video's own, 1 = 16:9, 2 = 4:3
     */
    private int mAspectRatio;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoSarNum;
    private int mVideoSarDen;
    private SurfaceListener mListener;

    public RenderView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public View getView() {
        return this;
    }

    public void setRenderCallback(SurfaceListener listener) {
        mListener = listener;
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
        requestLayout();
    }

    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        mVideoSarNum = videoSarNum;
        mVideoSarDen = videoSarDen;
        requestLayout();
    }

    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    /**
     * The surface scales the picture, so playback need not wait for it to take the video's size.
     */
    public boolean shouldWaitForResize() {
        return false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize returns the video size only under an UNSPECIFIED spec; under AT_MOST or
        // EXACTLY it returns the spec's size.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        float ratio = 0;
        if (mAspectRatio == 1) {
            ratio = 16f / 9f;
        } else if (mAspectRatio == 2) {
            ratio = 4f / 3f;
        } else if (mVideoWidth > 0 && mVideoHeight > 0) {
            ratio = (float) mVideoWidth / mVideoHeight;
            if (mVideoSarNum > 0 && mVideoSarDen > 0) {
                // A sample aspect ratio stretches the pixel ratio: a 720x576 video with SAR 16:15
                // gives 1.25 × 16 / 15 ≈ 1.333.
                ratio = ratio * mVideoSarNum / mVideoSarDen;
            }
        }
        // The ratio stays 0 when mode 0 is set and the video size is still unknown, so the spec
        // size is kept unchanged.
        if (ratio > 0 && width > 0 && height > 0) {
            // With a 1920x1080 space and 4:3, 1920 > 1080 × 1.333 = 1440, so the width shrinks to
            // 1440. With 16:9 in a 1080x1920 space, the else branch gives a height of 1080 / 1.778
            // = 607.
            if (width > height * ratio) {
                width = (int) (height * ratio);
            } else {
                height = (int) (width / ratio);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mListener.onSurfaceCreated(new RenderSurface(this, holder));
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        mListener.onSurfaceChanged(new RenderSurface(this, holder), width, height);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mListener.onSurfaceDestroyed(new RenderSurface(this, holder));
    }
}
