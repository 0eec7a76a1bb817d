// Stand-in for the KSY push engine (obfuscated hardware.k): camera capture, GL preview and beauty rendering,
// hardware encoders and RTMP publishing are a device and are not rebuilt. It keeps honest state: the settings it is
// given, preview open or closed, push running or not (a push needs an rtmp:// address), and, from the clock while
// both run, the frames encoded at the configured frame rate and the kilobytes sent at the configured bitrates.
// Its status events (0 started, 3001 encoder ready, 3002 push started, 3003 push failed) go to the stream log
// manager, made once the preview view is given. Nothing is drawn, captured or sent over the network.
package com.ralviria.recordlib.service.hardware;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;

import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;
import com.ralviria.recordlib.service.core.KSYHardwareStreamer;
import com.ralviria.recordlib.service.core.KSYStreamerConfig;
import com.ralviria.recordlib.service.hardware.ksyfilter.KSYImageFilter;
import com.ralviria.recordlib.service.stats.StreamLogReportManager;
import com.ralviria.recordlib.service.streamer.OnPreviewFrameListener;
import com.ralviria.recordlib.service.streamer.camera.CameraSharedData;
import com.ralviria.recordlib.service.streamer.i;
import com.ralviria.recordlib.service.util.audio.AudioUtils;
import com.ralviria.recordlib.service.util.audio.OnAudioRawDataListener;
import com.ralviria.recordlib.service.util.audio.OnBgmMixerListener;
import com.ralviria.recordlib.service.util.audio.OnPipMixerListener;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class k implements KSYMediaPlayer.OnVideoRawDataListener {
    /** Capture heights of the resolution steps 0..3 of KSYStreamerConfig, 16:9. */
    private static final int[] HEIGHTS = {360, 480, 540, 720};
    private static final int[] WIDTHS = {640, 848, 960, 1280};

    private final KSYStreamerConfig mConfig;
    private final com.ralviria.recordlib.service.util.a mCameraProxy = new com.ralviria.recordlib.service.util.a();
    private WeakReference<KSYHardwareStreamer> mStreamer;
    private GLSurfaceView mPreview;
    private StreamLogReportManager mLogManager;

    private boolean mPreviewing;
    private boolean mStreaming;
    private long mLastTick;
    private long mPushMs;
    private long mPushKbitMs;
    private int mVideoBitrate;

    private boolean mConnected = true;
    private boolean mTorch;
    private boolean mMute;
    private boolean mEarMirror;
    private boolean mReverb;
    private boolean mAudioEffect;
    private boolean mInitDoneCallback;
    private boolean mCameraMirror;
    private float mVolume = 1.0f;
    private float mTempo = 1.0f;
    private float mPitch;
    private float mSpeed = 1.0f;
    private int mReverbLevel;
    private int mLogInterval;
    private int mBeautyType = KSYImageFilter.FILTER_NONE;
    private KSYImageFilter mFilter;
    private int mFilterLevel;

    private Bitmap mBitmap;
    private Bitmap mLogo;
    private float[] mLogoRect;
    private Bitmap mTime;
    private float[] mTimeRect;
    private Bitmap mPipBitmap;
    private float[] mPipBackground;
    private float[] mPipRect = new float[4];
    private IMediaPlayer mPipPlayer;
    private SurfaceTexture mPipTexture;
    private int mPipTextureId;
    private int mPipVideoWidth;
    private int mPipVideoHeight;
    private long mPipFrames;

    private OnAudioRawDataListener mAudioRawDataListener;
    private OnBgmMixerListener mBgmMixerListener;
    private OnPipMixerListener mPipMixerListener;
    private OnPreviewFrameListener mPreviewFrameListener;
    private i mTextureListener;

    public k(KSYStreamerConfig config) throws IOException {
        mConfig = config;
        mVideoBitrate = config.getVideoBitrate();
        mCameraMirror = config.isFrontCameraMirror();
    }

    /** Adds the time that preview and push both ran since the last change. */
    private void tick() {
        long now = SystemClock.elapsedRealtime();
        if (mStreaming && mPreviewing) {
            mPushMs += now - mLastTick;
            mPushKbitMs += (now - mLastTick) * (mVideoBitrate + mConfig.getAudioBitrate());
        }
        mLastTick = now;
    }

    private void status(int what) {
        if (mLogManager != null) {
            mLogManager.statusListener.onStatus(what, 0, 0, null);
        }
    }

    // ---- lifecycle, run on the streamer's worker thread

    /** Start push; false when the address is no rtmp:// address. */
    public synchronized boolean b() {
        String url = mConfig.getUrl();
        if (url == null || !url.startsWith("rtmp://")) {
            status(3003);
            return false;
        }
        tick();
        mStreaming = true;
        status(0);
        status(3001);
        status(3002);
        return true;
    }

    public synchronized void c() {
        tick();
        mStreaming = false;
        if (mLogManager != null) {
            mLogManager.onStreamStopped();
        }
    }

    /** Camera open (resume). */
    public synchronized void e() {
        tick();
        mPreviewing = true;
    }

    /** Camera closed (pause). */
    public synchronized void f() {
        tick();
        mPreviewing = false;
    }

    public synchronized void g() {
        c();
        f();
        d();
        if (mLogManager != null) {
            mLogManager.release();
        }
    }

    public void a(WeakReference<KSYHardwareStreamer> streamer) {
        mStreamer = streamer;
    }

    public synchronized void a(GLSurfaceView preview) {
        mPreview = preview;
        if (mLogManager == null) {
            mLogManager = new StreamLogReportManager(preview.getContext(), this, mConfig);
        }
    }

    // ---- camera

    public synchronized void a() {
        // Only flips the shared front-camera flag and turns the torch off; no camera is opened or
        // switched.
        CameraSharedData.isFrontCamera = !CameraSharedData.isFrontCamera;
        mTorch = false;
    }

    /** Only the back camera has a torch. */
    public boolean h() {
        return !CameraSharedData.isFrontCamera;
    }

    public synchronized boolean b(boolean torch) {
        if (!h()) {
            return false;
        }
        mTorch = torch;
        return true;
    }

    public void h(boolean mirror) {
        mCameraMirror = mirror;
    }

    public com.ralviria.recordlib.service.util.a v() {
        return mCameraProxy;
    }

    public void a(OnPreviewFrameListener listener) {
        mPreviewFrameListener = listener;
    }

    public void a(i listener) {
        mTextureListener = listener;
    }

    // ---- beauty filter

    public synchronized void c(int type) {
        mBeautyType = type;
        mFilter = (type == KSYImageFilter.FILTER_NONE) ? null : new KSYImageFilter();
    }

    public synchronized void a(KSYImageFilter filter) {
        mFilter = filter;
    }

    public synchronized void a(KSYImageFilter filter, int level) {
        mFilter = filter;
        mFilterLevel = level;
    }

    // ---- audio

    public void a(float volume) {
        // Like the other audio setters, this only stores the value; nothing in this stub reads it
        // back to change any sound.
        mVolume = volume;
    }

    public void d(boolean mute) {
        mMute = mute;
    }

    public void e(boolean earMirror) {
        mEarMirror = earMirror;
    }

    public void c(boolean reverb) {
        mReverb = reverb;
    }

    public void b(int level) {
        mReverbLevel = level;
    }

    public void g(boolean audioEffect) {
        mAudioEffect = audioEffect;
    }

    public void f(float tempo) {
        mTempo = tempo;
    }

    public void g(float pitch) {
        mPitch = pitch;
    }

    public void h(float speed) {
        mSpeed = speed;
    }

    public void a(OnAudioRawDataListener listener) {
        mAudioRawDataListener = listener;
    }

    public void a(OnBgmMixerListener listener) {
        mBgmMixerListener = listener;
    }

    public void a(OnPipMixerListener listener) {
        mPipMixerListener = listener;
    }

    // ---- overlays and picture in picture

    public synchronized void a(Bitmap bmp) {
        // The bitmap is only kept; no frame is drawn, so it never reaches a stream.
        mBitmap = bmp;
    }

    public synchronized void w() {
        mBitmap = null;
    }

    public synchronized void a(Bitmap bmp, float x, float y, float width, float height, float alpha) {
        mLogo = bmp;
        mLogoRect = new float[]{x, y, width, height, alpha};
    }

    public synchronized void a(Bitmap bmp, float x, float y, float width, float height) {
        mTime = bmp;
        mTimeRect = new float[]{x, y, width, height};
    }

    public synchronized void b(Bitmap bmp, float r, float g, float b, float a) {
        mPipBitmap = bmp;
        mPipBackground = new float[]{r, g, b, a};
    }

    public synchronized void x() {
        mPipBitmap = null;
    }

    public void b(float x) {
        mPipRect[0] = x;
    }

    public void c(float y) {
        mPipRect[1] = y;
    }

    public void d(float width) {
        mPipRect[2] = width;
    }

    public void e(float height) {
        mPipRect[3] = height;
    }

    /** The prepared pip player: its surface is made at once, then the streamer starts it. */
    public void a(IMediaPlayer player) {
        synchronized (this) {
            mPipPlayer = player;
        }
        KSYHardwareStreamer streamer = mStreamer.get();
        if (streamer != null) {
            streamer.onDummySurfaceCreated();
        }
    }

    public synchronized void a(SurfaceTexture texture, int textureId, int width, int height) {
        mPipTexture = texture;
        mPipTextureId = textureId;
        mPipVideoWidth = width;
        mPipVideoHeight = height;
    }

    @Override
    public synchronized void onVideoRawDataAvailable(IMediaPlayer player, byte[] data, int size, int width,
            int height, int format, long pts) {
        // Only counts the picture-in-picture frames; no video is mixed into the stream.
        mPipFrames++;
    }

    public synchronized void d() {
        if (mPipPlayer != null) {
            mPipPlayer.stop();
            mPipPlayer = null;
        }
    }

    // ---- tuning

    public synchronized void a(int videoBitrate) {
        tick();
        mVideoBitrate = videoBitrate;
    }

    public void a(boolean connected) {
        mConnected = connected;
    }

    public void d(int mills) {
        mLogInterval = mills;
        if (mLogManager != null) {
            mLogManager.setLogInterval(mills);
        }
    }

    public void f(boolean enable) {
        mInitDoneCallback = enable;
    }

    // ---- stats

    public synchronized long r() {
        tick();
        // Derived from clock time, not counted from an encoder: 10,000 ms of preview and push
        // together at 15 fps gives 10000 * 15 / 1000 = 150 frames.
        return mPushMs * mConfig.getFrameRate() / 1000;
    }

    public synchronized int i() {
        tick();
        // Derived from time and the configured bitrates, not from bytes sent: with bitrates in
        // kbit/s, 8,000 ms at 1,000 kbit/s in all gives 8,000,000 / 8000 = 1000 kilobytes.
        return (int) (mPushKbitMs / 8000);
    }

    public synchronized float o() {
        // The configured bitrate sum, not a measured rate; it is 0 unless preview and push both
        // run.
        return (mStreaming && mPreviewing) ? mVideoBitrate + mConfig.getAudioBitrate() : 0;
    }

    public int q() {
        return (int) o();
    }

    /** Nothing lies between the stand-in and a server, so nothing is dropped and no lookup or connect takes time. */
    public int j() {
        return 0;
    }

    public int k() {
        return 0;
    }

    public int l() {
        return 0;
    }

    public int m() {
        return 0;
    }

    public int n() {
        return 0;
    }

    public long p() {
        return System.currentTimeMillis();
    }

    public String s() {
        return mConfig.getUrl() == null ? "" : Uri.parse(mConfig.getUrl()).getHost();
    }

    public int t() {
        return AudioUtils.getDefaultBufferMinSize();
    }

    public int u() {
        return mConfig.getSampleAudioRateInHz();
    }

    public int y() {
        int step = mConfig.getVideoResolution();
        return mConfig.isLandscape() ? WIDTHS[step] : HEIGHTS[step];
    }

    public int z() {
        int step = mConfig.getVideoResolution();
        return mConfig.isLandscape() ? HEIGHTS[step] : WIDTHS[step];
    }
}
