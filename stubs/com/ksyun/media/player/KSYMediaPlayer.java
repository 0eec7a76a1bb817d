// Stand-in for the KSY media player (com.ksyun.media.player): no decoder, so it runs on the ijkplayer stand-in's honest
// state (prepare, start, pause, position, 60 s duration, the same open rule); no video frames or textures come out.
package com.ksyun.media.player;

import android.content.Context;
import android.graphics.SurfaceTexture;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class KSYMediaPlayer implements IMediaPlayer {
    private final IjkMediaPlayer mPlayer = new IjkMediaPlayer();
    private OnVideoRawDataListener mVideoRawDataListener;

    public interface OnVideoTextureListener {
        void onVideoTextureAvailable(IMediaPlayer player, SurfaceTexture texture, int textureId);
    }

    public interface OnVideoRawDataListener {
        void onVideoRawDataAvailable(IMediaPlayer player, byte[] data, int size, int width, int height, int format, long pts);
    }

    public KSYMediaPlayer(Context context) {
    }

    public void setOption(int category, String name, long value) {
        mPlayer.setOption(category, name, value);
    }

    /**
     * The listener is stored but never called, since nothing is decoded here, whereas KSY's player
     * calls it with decoded frames.
     */
    public void setVideoRawDataListener(OnVideoRawDataListener listener) {
        mVideoRawDataListener = listener;
    }

    @Override
    public void setDataSource(String path) {
        mPlayer.setDataSource(path);
    }

    @Override
    public void prepareAsync() {
        mPlayer.prepareAsync();
    }

    @Override
    public void start() {
        mPlayer.start();
    }

    @Override
    public void pause() {
        mPlayer.pause();
    }

    @Override
    public void stop() {
        mPlayer.stop();
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public long getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return mPlayer.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return mPlayer.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return mPlayer.getVideoHeight();
    }

    @Override
    public void release() {
        mPlayer.release();
    }

    @Override
    public void setOnPreparedListener(final OnPreparedListener listener) {
        mPlayer.setOnPreparedListener(new tv.danmaku.ijk.media.player.IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(tv.danmaku.ijk.media.player.IMediaPlayer mp) {
                listener.onPrepared(KSYMediaPlayer.this);
            }
        });
    }
}
