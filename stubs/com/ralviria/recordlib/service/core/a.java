// Stand-in for the KSY push SDK's streamer interface (the obfuscated core.a that KSYHardwareStreamer implements):
// the methods that KSYHardwareStreamer overrides.
package com.ralviria.recordlib.service.core;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.ksyun.media.player.KSYMediaPlayer;
import com.ralviria.recordlib.service.hardware.ksyfilter.KSYImageFilter;
import com.ralviria.recordlib.service.streamer.OnPreviewFrameListener;
import com.ralviria.recordlib.service.util.audio.OnAudioRawDataListener;
import com.ralviria.recordlib.service.util.audio.OnBgmMixerListener;
import com.ralviria.recordlib.service.util.audio.OnPipMixerListener;

public interface a {
    void enableDebugLog(boolean enable);

    int getActualHeight();

    int getActualWidth();

    int getAudioSampleRate();

    int getAudioSampleSize();

    com.ralviria.recordlib.service.util.a getCameraProxy();

    KSYStreamerConfig getConfig();

    int getConnectTime();

    float getCurrentBitrate();

    long getCurrentUnixTime();

    int getDnsParseTime();

    int getDroppedFrameCount();

    int getDroppedFrameCountAM();

    int getDroppedFrameCountBM();

    long getEncodedFrames();

    int getEstimateBandWidth();

    String getRtmpHostIP();

    int getUploadedKBytes();

    void hideBitmap();

    void hidePipBitmap();

    boolean isFrontCamera();

    boolean isTorchSupported();

    void onDestroy();

    void onPause();

    void onResume();

    void setBeautyFilter(int ftype);

    void setBeautyFilter(KSYImageFilter filter);

    void setBeautyFilter(KSYImageFilter filter, int slevel);

    void setConfig(KSYStreamerConfig cfg);

    void setDisplayPreview(GLSurfaceView glSurfaceView);

    void setEnableAudioEffect(boolean enable);

    void setEnableCameraMirror(boolean enable);

    void setEnableEarMirror(boolean enable);

    void setEnableReverb(boolean enable);

    void setInitDoneCallbackEnable(boolean enable);

    void setIsSlightBeauty(boolean slightBeauty);

    void setLogInterval(int mills);

    void setMuteAudio(boolean enable);

    void setOnAudioRawDataListener(OnAudioRawDataListener listener);

    void setOnBgmMixerListener(OnBgmMixerListener listener);

    void setOnPipMixerListener(OnPipMixerListener listener);

    void setOnPreviewFrameListener(OnPreviewFrameListener listener);

    void setPipHeight(float pipHeight);

    void setPipPlayer(KSYMediaPlayer player);

    void setPipTopLeftX(float pipTopLeftX);

    void setPipTopLeftY(float pipTopLeftY);

    void setPipWidth(float pipWidth);

    void setPitch(float pitch);

    void setReverbLevel(int level);

    void setSpeed(float speed);

    void setTempo(float tempo);

    void setVoiceVolume(float scale);

    void setWaterMarkLogo(String path, float x, float y, float width, float height, float alpha);

    void setWaterMarkTime(Bitmap bmp, float x, float y, float width, float height);

    void showBitmap(Bitmap bmp);

    void showPipBitmap(Bitmap bmp, float r, float g, float b, float a);

    void startPlayer(String pathUrl);

    boolean startStream();

    void stopPlayer();

    boolean stopStream(boolean force);

    void switchCamera();

    boolean toggleTorch(boolean torch);

    void updateUrl(String url);
}
