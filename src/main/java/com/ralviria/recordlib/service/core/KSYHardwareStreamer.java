/*
 * Wraps a recorder object created in setConfig and forwards streaming, preview, beauty,
 * audio-effect, watermark and picture-in-picture calls to it, so setConfig must run before the
 * rest. Most setters and getters skip the call or return a default while mRecorder is null.
 * adjustVideoBitrate, getCameraProxy, onStreamerConnected, onVideoTextureAvailable,
 * setDisplayPreview, setLogInterval, startStream, stopPlayer and switchCamera use it directly, so
 * they throw NullPointerException before setConfig. Start, stop, pause, resume and destroy hand
 * runnables to one single-thread executor, so those runnables run one at a time, in call order,
 * off the caller's thread. Mute, ear mirror and three listeners are cached in fields and
 * re-applied on every start. A separate KSYMediaPlayer drives the picture-in-picture path through
 * setPipPlayer, then startPlayer, then onDummySurfaceCreated.
 */
package com.ralviria.recordlib.service.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.ralviria.recordlib.service.hardware.ksyfilter.KSYImageFilter;
import com.ralviria.recordlib.service.streamer.OnPreviewFrameListener;
import com.ralviria.recordlib.service.streamer.camera.CameraSharedData;
import com.ralviria.recordlib.service.util.audio.AudioUtils;
import com.ralviria.recordlib.service.util.audio.OnAudioRawDataListener;
import com.ralviria.recordlib.service.util.audio.OnBgmMixerListener;
import com.ralviria.recordlib.service.util.audio.OnPipMixerListener;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYMediaPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class KSYHardwareStreamer implements a, com.ralviria.recordlib.service.streamer.c,
        KSYMediaPlayer.OnVideoTextureListener {

    private static final String TAG = "KSYHardwareStreamer";
    /**
     * Context used by setWaterMarkLogo to load bitmaps from assets and by onResume to compute the
     * shared activity orientation; any Context works, not only an Activity.
     */
    private Context mActivity;
    private boolean isOpenFlash = false;
    // local configurations

    KSYStreamerConfig mConfig;

    // audio processing listener
    private OnAudioRawDataListener mNsListener;

    private OnBgmMixerListener mBgmMixerListener;
    private OnPipMixerListener mPipMixerListener;
    private boolean mPaused;
    private GLSurfaceView mCameraPreview;
    // whether the front camera is used by default
    private boolean mDefaultFront = false;
    boolean mStartedBefore = false;
    /**
     * Start, stop, pause, resume and destroy runnables queue here and run strictly in submission
     * order. After onDestroy shuts the executor down, any further submit throws
     * RejectedExecutionException, which the callers catch.
     */
    private ExecutorService mRecorderService = Executors.newSingleThreadExecutor();
    /**
     * Time of the last accepted start or stop, shared by both for the 1000 ms debounce; the
     * initial 0 lets the first call through because the current millis minus 0 is far above 1000.
     */
    private long lastShootClickTime = 0;
    /**
     * Read by startStream and stopStream to choose between starting and stopping; volatile so a
     * write from any thread is visible to the thread calling them.
     */
    volatile boolean mRecording = false;
    /**
     * Created by setConfig; it stays null before that call, or when its construction throws
     * IOException there.
     */
    com.ralviria.recordlib.service.hardware.k mRecorder;
    /**
     * The mute and ear-mirror flags are kept here as well as sent to the recorder, so startStream
     * can re-apply them on every start.
     */
    private boolean mMuteAudio = false;
    private float mVoiceVolume = 1.0f;
    private boolean mEnableEarMirror = false;
    //pip player related
    KSYMediaPlayer mKsyMediaPlayer;

    private boolean playerStarted = false;
    /**
     * Registered on the picture-in-picture player in setPipPlayer, so the player invokes it when
     * the prepareAsync call in startPlayer completes.
     */
    private IMediaPlayer.OnPreparedListener mOnPreparedListener = new g(this);

    /**
     * Only stores the context; until setConfig creates the recorder, the methods that need it
     * throw or return defaults.
     */
    public KSYHardwareStreamer(Context ctx) {
        mActivity = ctx;
        mStartedBefore = false;
    }

    public void adjustVideoBitrate(int bitrate) {
        mRecorder.a(bitrate);
    }

    @Override
    public void enableDebugLog(boolean enable) {
    }

    @Override
    public int getActualHeight() {
        return (mRecorder != null) ? mRecorder.z() : 0;
    }

    @Override
    public int getActualWidth() {
        return (mRecorder != null) ? mRecorder.y() : 0;
    }

    /**
     * Without a recorder, the sample rate and the sample size below come from the AudioUtils
     * defaults instead; setConfig sets the config itself to 44100 Hz before creating the recorder.
     */
    @Override
    public int getAudioSampleRate() {
        return (mRecorder != null) ? mRecorder.u() : AudioUtils.getDefaultSampleRate();
    }

    @Override
    public int getAudioSampleSize() {

        return (mRecorder != null) ? mRecorder.t() : AudioUtils.getDefaultBufferMinSize();
    }

    @Override
    public com.ralviria.recordlib.service.util.a getCameraProxy() {
        return mRecorder.v();
    }

    @Override
    public KSYStreamerConfig getConfig() {
        return mConfig;
    }

    /**
     * This getter and each statistics getter below it, down to getUploadedKBytes, return 0 while
     * mRecorder is null; getRtmpHostIP returns an empty string instead.
     */
    @Override
    public int getConnectTime() {
        return (mRecorder == null) ? 0 : mRecorder.n();
    }

    @Override
    public float getCurrentBitrate() {
        return (mRecorder == null) ? 0 : mRecorder.o();
    }

    @Override
    public long getCurrentUnixTime(){
        return (mRecorder == null) ? 0 : mRecorder.p();
    }
    
    @Override
    public int getDnsParseTime() {
        return (mRecorder == null) ? 0 : mRecorder.m();
    }

    @Override
    public int getDroppedFrameCount() {
        return (mRecorder == null) ? 0 : mRecorder.j();
    }

    @Override
    public int getDroppedFrameCountAM() {
        return (mRecorder != null) ? mRecorder.k() : 0;
    }

    @Override
    public int getDroppedFrameCountBM() {
        return (mRecorder != null) ? mRecorder.l() : 0;
    }

    @Override
    public long getEncodedFrames() {
        return (mRecorder == null) ? 0 : mRecorder.r();
    }

    @Override
    public int getEstimateBandWidth() {
        return (mRecorder == null) ? 0 : mRecorder.q();
    }

    @Override
    public String getRtmpHostIP() {
        return (mRecorder == null) ? "" : mRecorder.s();
    }

    @Override
    public int getUploadedKBytes() {
        return (mRecorder == null) ? 0 : mRecorder.i();
    }

    @Override
    public void hideBitmap() {
        if (mRecorder != null) {
            mRecorder.w();
        }
    }

    @Override
    public void hidePipBitmap() {
        if (mRecorder != null) {
            mRecorder.x();
        }
    }

    /**
     * Reads the static CameraSharedData flag that setConfig writes, so the value is shared by all
     * instances in the process rather than held per streamer.
     */
    @Override
    public boolean isFrontCamera() {
        return CameraSharedData.isFrontCamera;
    }

    @Override
    public boolean isTorchSupported() {
        return mRecorder != null ? mRecorder.h() : false;
    }

    /**
     * Tries fname as a file path first and, when that yields no bitmap, as a name inside the app's
     * assets; for example, a bare "logo.png" that decodeFile cannot read is then opened as
     * assets/logo.png. Returns null when both attempts fail, when ctx is null, or when opening the
     * asset throws.
     */
    public Bitmap loadBitmap(Context ctx, String fname) {
        Bitmap bit = BitmapFactory.decodeFile(fname);
        if (bit == null) {
            InputStream ha = null;
            if (ctx == null) {
                return null;
            }
            // not a file path; fall back to the app's assets
            try {
                ha = ctx.getAssets().open(fname);
                bit = BitmapFactory.decodeStream(ha);
            } catch (Exception e) {
                return null;

            } finally {
                // The finally block releases the asset stream on both success and failure; an
                // error while closing is ignored, so it cannot replace the decoded bitmap.
                try {
                    if (ha != null) {
                        ha.close();
                    }
                } catch (Exception ex) {
                }
            }
        }
        return bit;
    }

    /**
     * Queues the teardown runnable and then shuts the executor down. Shutdown still runs tasks
     * that are already queued, so teardown comes after any pending start or stop, but every later
     * submit is rejected.
     */
    @Override
    public void onDestroy() {
        mStartedBefore = false;
        try {
            mRecorderService.submit(new f(this));
            mRecorderService.shutdown();
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + Log.getStackTraceString(e));
        }

    }

    /**
     * Starts the picture-in-picture player once this surface exists; does nothing if setPipPlayer
     * was never called.
     */
    @Override
    public void onDummySurfaceCreated() {
        if (mKsyMediaPlayer != null) {
            mKsyMediaPlayer.start();
        }

    }

    /**
     * Queues its runnable even before setConfig; a submit rejected after onDestroy is only logged.
     */
    @Override
    public void onPause() {
        try {
            mRecorderService.submit(new e(this));
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + Log.getStackTraceString(e));
        }
    }

    /**
     * The resume runnable is queued only once a recorder exists. The value computed from mActivity
     * is stored into CameraSharedData.activityOrientation on every resume; with a null context it
     * keeps its old value and an error is logged.
     */
    @Override
    public void onResume() {
        if (mRecorder != null) {
            try {
                mRecorderService.submit(new d(this));
            } catch (Exception e) { Log.e(TAG, "Exception: " + Log.getStackTraceString(e)); }
        }
        if (mActivity != null) {
            CameraSharedData.activityOrientation = com.ralviria.recordlib.service.streamer.camera.e.a(mActivity);
        } else {
            Log.e(TAG, "mActivity=null may get incorrect preview image.");
        }
    }

    public void onStreamerConnected(boolean connected) {

        mRecorder.a(connected);
    }

    /**
     * Passes the player's texture and its current video width and height to the recorder in a
     * single call.
     */
    @Override
    public void onVideoTextureAvailable(IMediaPlayer player, SurfaceTexture texture, int textureId) {
        mRecorder.a(texture, textureId, player.getVideoWidth(),
                player.getVideoHeight());

    }

    @Override
    public void setBeautyFilter(int ftype) {
        if (mRecorder != null) {
            mRecorder.c(ftype);
        }
    }

    @Override
    public void setBeautyFilter(KSYImageFilter filter) {
        if (mRecorder != null) {
            mRecorder.a(filter);
        }
    }

    @Override
    public void setBeautyFilter(KSYImageFilter filter, int slevel) {
        if (mRecorder != null) {
            mRecorder.a(filter, slevel);
        }
    }

    /**
     * mDefaultFront mirrors cfg.getDefaultFront(). A null cfg throws NullPointerException, but
     * only after mConfig has already been set to null.
     */
    @Override
    public void setConfig(KSYStreamerConfig cfg) {
        mConfig = cfg;
        if (cfg.getDefaultFront()) {
            mDefaultFront = true;// front camera

        } else {
            mDefaultFront = false;
        }

        try {
            // The sample rate is forced to 44100 Hz on the caller's own config object before the
            // recorder is built from it, overriding any value set there.
            mConfig.setSampleAudioRateInHz(44100);
            mRecorder = new com.ralviria.recordlib.service.hardware.k(mConfig);
            // Gives the recorder a weak reference to this streamer, so that reference alone does
            // not keep the streamer reachable for garbage collection.
            mRecorder.a(new WeakReference<KSYHardwareStreamer>(this));
            // Reached only when construction succeeded. On IOException the exception is swallowed,
            // mRecorder keeps its previous value (null on a first call) and the shared
            // front-camera flag is not updated.
            CameraSharedData.isFrontCamera = mConfig.getDefaultFront();
        } catch (IOException e) {
        }
    }

    @Override
    public void setDisplayPreview(GLSurfaceView glSurfaceView) {
        this.mCameraPreview = glSurfaceView;
        mRecorder.a(mCameraPreview);
    }

    @Override
    public void setEnableAudioEffect(boolean enable) {
        if (mRecorder != null) {
            mRecorder.g(enable);
        }
    }


    @Override
    public void setEnableCameraMirror(boolean enable) {
        if (mConfig != null) {
            mConfig.setFrontCameraMirror(enable);
        }
        if (mRecorder != null) {
            mRecorder.h(enable);
        }
    }


    @Override
    public void setEnableEarMirror(boolean enable) {
        mEnableEarMirror = enable;
        if (mRecorder != null) {
            mRecorder.e(mEnableEarMirror);
        }
    }

    @Override
    public void setEnableReverb(boolean enable) {
        if (mRecorder != null) {
            mRecorder.c(enable);
        }

    }

    @Override
    public void setInitDoneCallbackEnable(boolean enable) {
        if (mRecorder != null) {
            mRecorder.f(enable);
        }
    }


    @Override
    public void setIsSlightBeauty(boolean slightBeauty) {
    }

    @Override
    public void setLogInterval(int mills) {

        mRecorder.d(mills);
    }

    @Override
    public void setMuteAudio(boolean enable) {
        mMuteAudio = enable;
        if (mRecorder != null) {
            mRecorder.d(enable);
        }
    }

    /**
     * The listener is only stored here; the recorder receives it in startStream, so a listener set
     * during a stream takes effect from the next start.
     */
    @Override
    public void setOnAudioRawDataListener(OnAudioRawDataListener listener) {
        mNsListener = listener;
    }

    /**
     * Unlike the raw-data listener, this listener and the pip mixer listener below reach the
     * recorder at once and again on each start.
     */
    @Override
    public void setOnBgmMixerListener(OnBgmMixerListener listener) {
        mBgmMixerListener = listener;
        if (mRecorder != null) {
            mRecorder.a(mBgmMixerListener);
        }
    }

    @Override
    public void setOnPipMixerListener(OnPipMixerListener listener) {
        mPipMixerListener = listener;
        if (mRecorder != null) {
            mRecorder.a(mPipMixerListener);
        }
    }

    @Override
    public void setOnPreviewFrameListener(OnPreviewFrameListener onPreviewFrameListener) {
        if (mRecorder != null) {
            mRecorder.a(onPreviewFrameListener);
        }
    }

    @Override
    public void setPipHeight(float pipHeight) {
        if (mRecorder != null) {
            mRecorder.e(pipHeight);
        }
    }

    /**
     * Must come before startPlayer and onDummySurfaceCreated, which do nothing without a player; a
     * null argument throws here.
     */
    @Override
    public void setPipPlayer(KSYMediaPlayer KSYMediaPlayer) {
        this.mKsyMediaPlayer = KSYMediaPlayer;
        mKsyMediaPlayer.setOnPreparedListener(mOnPreparedListener);
    }

    @Override
    public void setPipTopLeftX(float pipTopLeftX) {
        if (mRecorder != null) {
            mRecorder.b(pipTopLeftX);
        }
    }

    @Override
    public void setPipTopLeftY(float pipTopLeftY) {
        if (mRecorder != null) {
            mRecorder.c(pipTopLeftY);
        }
    }

    @Override
    public void setPipWidth(float pipWidth) {
        if (mRecorder != null) {
            mRecorder.d(pipWidth);
        }
    }

    @Override
    public void setPitch(float pitch) {
        if (mRecorder != null) {
            mRecorder.g(pitch);
        }
    }

    @Override
    public void setReverbLevel(int level) {
        if (mRecorder != null) {
            mRecorder.b(level);
        }
    }

    @Override
    public void setSpeed(float speed) {
        if (mRecorder != null) {
            mRecorder.h(speed);
        }

    }

    public void setSurfaceTextureListener(com.ralviria.recordlib.service.streamer.i textureListener) {
        if (mRecorder != null) {
            mRecorder.a(textureListener);
        }
    }

    @Override
    public void setTempo(float tempo) {
        if (mRecorder != null) {
            mRecorder.f(tempo);
        }
    }

    @Override
    public void setVoiceVolume(float scale) {
        mVoiceVolume = scale;
        if (mRecorder != null) {
            mRecorder.a(mVoiceVolume);
        }
    }

    /**
     * The bitmap is loaded through loadBitmap even when there is no recorder, and a failed load
     * passes null on to the recorder.
     */
    @Override
    public void setWaterMarkLogo(String path, float x, float y, float width, float height,
            float alpha) {
        Bitmap bmp = loadBitmap(mActivity, path);
        if (mRecorder != null) {
            mRecorder.a(bmp, x, y, width, height, alpha);
        }
    }

    @Override
    public void setWaterMarkTime(Bitmap bmp, float x, float y, float width, float height) {
        if (mRecorder != null) {
            mRecorder.a(bmp, x, y, width, height);
        }
    }

    @Override
    public void showBitmap(Bitmap bmp) {
        if (mRecorder != null) {
            mRecorder.a(bmp);
        }
    }

    @Override
    public void showPipBitmap(Bitmap bmp, float r, float g, float b, float a) {
        if (mRecorder != null) {
            mRecorder.b(bmp, r, g, b, a);
        }
    }

    /**
     * Sets the source, routes the player's raw video to the recorder when one exists, and starts
     * asynchronous preparation. Every exception is swallowed, so a bad path leaves the player
     * unprepared and nothing is reported.
     */
    @Override
    public void startPlayer(String pathUrl) {
        if (mKsyMediaPlayer != null) {
            try {
                mKsyMediaPlayer.setDataSource(pathUrl);
                if (mRecorder != null) {
                    mKsyMediaPlayer.setVideoRawDataListener(mRecorder);
                }
                mKsyMediaPlayer.setOption(4, "overlay-format",
                        842225234L);
                mKsyMediaPlayer.prepareAsync();
            } catch (Exception e) {

            }
        }
    }

    /**
     * Acts as a toggle. A call within 1000 ms of the last accepted start or stop returns false. A
     * call while recording forwards to stopStream and returns false. Otherwise the cached settings
     * are applied, the start runnable is queued and true is returned. For example, with the last
     * accepted click at 5000 ms, a call at 5600 ms is ignored and one at 6200 ms proceeds.
     */
    @Override
    public boolean startStream() {
        final long curClickTime = System.currentTimeMillis();
        // ignore clicks within one second of the previous one
        if ((curClickTime - lastShootClickTime) < 1000) {
            return false;
        }
        if (mRecording) {
            stopStream();
        } else {
            lastShootClickTime = curClickTime;
            // Re-applying the cached values here means settings made before setConfig, while
            // mRecorder was null, still reach the recorder.
            mRecorder.a(mNsListener);
            mRecorder.a(mBgmMixerListener);
            mRecorder.a(mPipMixerListener);
            mRecorder.d(mMuteAudio);
            mRecorder.e(mEnableEarMirror);
            try {
                // The start runs on the executor, so true means the start was accepted for
                // queueing, not that streaming has already begun.
                mRecorderService.submit(new b(this));
            } catch (Exception e) {

            }
            return true;
        }

        // Reached only after the stop branch; the result of stopStream is not passed back.
        return false;
    }

    @Override
    public void stopPlayer() {
        mRecorder.d();
    }

    /**
     * Non-forced stop, subject to both the debounce and the recording check.
     */
    public boolean stopStream() {
        return stopStream(false);
    }

    /**
     * force skips both the debounce and the mRecording check, so stopStream(true) queues a stop
     * even when mRecording is false. The click time is updated either way, so a forced stop at
     * 7000 ms also makes a startStream at 7500 ms return false.
     */
    @Override
    public boolean stopStream(boolean force) {
        final long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastShootClickTime) < 1000 && !force) {
            return false;
        }
        if (!mRecording && !force) {
            return false;
        }
        lastShootClickTime = curClickTime;
        try {
            mRecorderService.submit(new c(this));
        } catch (Exception e) { Log.e(TAG, "Exception: " + Log.getStackTraceString(e)); }
        return true;
    }

    @Override
    public void switchCamera() {
        mRecorder.a();
    }

    @Override
    public boolean toggleTorch(boolean torch) {
        return mRecorder != null ? mRecorder.b(torch) : false;
    }

    /**
     * Only changes the URL stored in mConfig; throws NullPointerException before setConfig.
     */
    @Override
    public void updateUrl(String url) {
        mConfig.setUrl(url);
    }
}
