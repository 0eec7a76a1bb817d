/*
 * Runs a camera live-stream screen. It reads stream settings from the Intent into a
 * KSYStreamerConfig, shows the preview, and lets the user start or stop pushing, switch camera,
 * and toggle the torch and the beauty filter. showState redraws the labels after each change and,
 * when debug info is on, once a second while streaming through a repeating Runnable. Subclasses
 * can rename the stream and hook start, stop and leave. By default, leaving reports the end of the
 * live stream to the server with the user id and the id from the Intent.
 */
package com.welrira.videojjsdk.live;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.ralviria.recordlib.service.core.KSYHardwareStreamer;
import com.ralviria.recordlib.service.core.KSYStreamerConfig;
import com.ralviria.recordlib.service.hardware.ksyfilter.KSYImageFilter;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.common.Constants;
import com.welrira.videojjsdk.utils.ToastUtil;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 摄像头直播：预览、开始/停止推流、切换摄像头、闪光灯、美颜；离开页面时通知服务器直播结束
 */
public class CameraActivityBeauty extends BaseActivity implements View.OnClickListener {

    /**
     * Created in initView; every button handler and lifecycle method uses it without a null check.
     */
    private KSYHardwareStreamer mStreamer;
    /** 直播 id（录制时为 vodId） */
    private int mId;
    /**
     * True only after startStream reported success. It decides whether the start button stops or
     * starts, and whether destroying the screen must stop the stream first.
     */
    private boolean mStreaming;
    /**
     * This flag is tracked here rather than read from the camera, so it is reset by hand when the
     * camera is switched.
     */
    private boolean mTorch;
    private boolean mBeauty;
    private boolean mShowDebugInfo;
    private TextView txtState;
    private TextView txtStart;
    private TextView txtTorch;
    private TextView txtBeauty;
    private Handler mHandler = new Handler();
    /**
     * Redraws the state and then schedules itself again a second later, making a refresh loop that
     * only the removeCallbacks call in stop() ends.
     */
    private Runnable mRefreshState = new Runnable() {
        @Override
        public void run() {
            showState();
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * 从应用 Context 启动，所以带 FLAG_ACTIVITY_NEW_TASK；码率单位 kbps，videoResolution 为分辨率档位
     */
    public static void startActivity(Context context, int fromType, String url, int frameRate, int videoBitrate,
                                     int audioBitrate, int videoResolution, boolean isLandscape,
                                     KSYStreamerConfig.ENCODE_METHOD encodeMethod, boolean startAuto,
                                     boolean enableBeauty, boolean showDebugInfo, int audioSampleRate, int liveId) {
        context.startActivity(intent(context, CameraActivityBeauty.class, url, frameRate, videoBitrate, audioBitrate,
                videoResolution, isLandscape, encodeMethod, startAuto, enableBeauty, showDebugInfo, audioSampleRate,
                liveId));
    }

    /**
     * Package-visible so that another activity class in this package can be launched with the same
     * extras. The keys written here are the ones initView reads back, so renaming a key on only
     * one side makes initView silently fall back to its default.
     */
    static Intent intent(Context context, Class<?> cls, String url, int frameRate, int videoBitrate,
                         int audioBitrate, int videoResolution, boolean isLandscape,
                         KSYStreamerConfig.ENCODE_METHOD encodeMethod, boolean startAuto, boolean enableBeauty,
                         boolean showDebugInfo, int audioSampleRate, int id) {
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        intent.putExtra("frameRate", frameRate);
        intent.putExtra("videoBitrate", videoBitrate);
        intent.putExtra("audioBitrate", audioBitrate);
        intent.putExtra("videoResolution", videoResolution);
        intent.putExtra("landscape", isLandscape);
        intent.putExtra("encodeMethod", encodeMethod);
        intent.putExtra("startAuto", startAuto);
        intent.putExtra("beauty", enableBeauty);
        intent.putExtra("showDebugInfo", showDebugInfo);
        intent.putExtra("audioSampleRate", audioSampleRate);
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected int getLayout() {
        return R.layout.live_camera;
    }

    @Override
    protected void initView() {
        // The orientation comes from the same flag that is later given to the config, so the
        // screen orientation and the streamer's landscape setting agree.
        boolean landscape = intent.getBooleanExtra("landscape", false);
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mId = intent.getIntExtra("id", 0);
        mShowDebugInfo = intent.getBooleanExtra("showDebugInfo", false);
        txtState = (TextView) findViewById(R.id.live_txt_state);
        txtStart = (TextView) findViewById(R.id.live_txt_start);
        txtTorch = (TextView) findViewById(R.id.live_txt_torch);
        txtBeauty = (TextView) findViewById(R.id.live_txt_beauty);
        findViewById(R.id.live_img_close).setOnClickListener(this);
        findViewById(R.id.live_txt_switch).setOnClickListener(this);
        txtStart.setOnClickListener(this);
        txtTorch.setOnClickListener(this);
        txtBeauty.setOnClickListener(this);

        KSYStreamerConfig config = new KSYStreamerConfig();
        config.setUrl(intent.getStringExtra("url"));
        // When an extra is absent, these defaults apply: 15 fps, 800 kbps video, 32 kbps audio,
        // resolution level 0 and 44100 Hz.
        config.setFrameRate(intent.getIntExtra("frameRate", 15));
        config.setVideoBitrate(intent.getIntExtra("videoBitrate", 800));
        config.setAudioBitrate(intent.getIntExtra("audioBitrate", 32));
        config.setVideoResolution(intent.getIntExtra("videoResolution", 0));
        config.setLandscape(landscape);
        // A missing encodeMethod extra yields null here, and that null is passed to the config
        // unchanged.
        config.setEncodeMethod((KSYStreamerConfig.ENCODE_METHOD) intent.getSerializableExtra("encodeMethod"));
        config.setSampleAudioRateInHz(intent.getIntExtra("audioSampleRate", 44100));
        // 美颜直播默认用前置摄像头
        config.setDefaultFront(true);
        mStreamer = new KSYHardwareStreamer(this);
        mStreamer.setConfig(config);
        mStreamer.setDisplayPreview((GLSurfaceView) findViewById(R.id.live_preview));
        // This runs after the streamer exists, because setBeauty calls into it.
        setBeauty(intent.getBooleanExtra("beauty", false));
        showState();
        if (intent.getBooleanExtra("startAuto", false)) {
            start();
        }
    }

    /** 直播或录制，用在按钮和状态文字里 */
    protected String getStreamName() {
        return "直播";
    }

    /** 推流开始后 */
    protected void onStreamStarted() {
    }

    /** 推流停止后 */
    protected void onStreamStopped() {
    }

    /** 离开页面：直播结束 */
    protected void onLeave() {
        // Sends the id under the key "liveId"; a subclass can call tellServer with its own URL and
        // key.
        tellServer(Constants.ENDLIVE, "liveId");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_img_close:
                finish();
                break;
            case R.id.live_txt_start:
                if (mStreaming) {
                    stop();
                } else {
                    start();
                }
                break;
            case R.id.live_txt_switch:
                mStreamer.switchCamera();
                // 切换摄像头后闪光灯是关的
                mTorch = false;
                showState();
                break;
            case R.id.live_txt_torch:
                // toggleTorch is given the wanted state, and mTorch flips only when it returns
                // true. An unsupported camera therefore leaves the label unchanged and shows a
                // toast instead.
                if (mStreamer.toggleTorch(!mTorch)) {
                    mTorch = !mTorch;
                    showState();
                } else {
                    ToastUtil.showMessage("当前摄像头不支持闪光灯");
                }
                break;
            case R.id.live_txt_beauty:
                setBeauty(!mBeauty);
                showState();
                break;
        }
    }

    private void start() {
        // When startStream returns false, nothing changes: mStreaming stays false, no hook runs
        // and the label keeps offering start.
        if (mStreamer.startStream()) {
            mStreaming = true;
            onStreamStarted();
            if (mShowDebugInfo) {
                // The first refresh comes a second later; the showState call below draws the
                // current state right away.
                mHandler.postDelayed(mRefreshState, 1000);
            }
            showState();
        }
    }

    private void stop() {
        // The result of stopStream is not checked. The flag is cleared and the refresh loop
        // removed in every case, before onStreamStopped runs.
        mStreamer.stopStream(true);
        mStreaming = false;
        mHandler.removeCallbacks(mRefreshState);
        onStreamStopped();
        showState();
    }

    private void setBeauty(boolean beauty) {
        mBeauty = beauty;
        mStreamer.setBeautyFilter(beauty ? KSYImageFilter.FILTER_BEAUTY : KSYImageFilter.FILTER_NONE);
    }

    private void showState() {
        String name = getStreamName();
        // The label offers the opposite action; with the name "直播", it reads "开始直播" before the
        // stream starts and "结束直播" while it runs.
        txtStart.setText(mStreaming ? "结束" + name : "开始" + name);
        txtTorch.setText(mTorch ? "闪光灯：开" : "闪光灯：关");
        txtBeauty.setText(mBeauty ? "美颜：开" : "美颜：关");
        String state = mStreaming ? name + "中" : "未开始";
        if (mStreaming && mShowDebugInfo) {
            // Encoded frames, uploaded kilobytes and the current bitrate are appended only while
            // streaming with debug info on; the cast to int drops the bitrate's fraction.
            state += "  " + mStreamer.getEncodedFrames() + "帧  " + mStreamer.getUploadedKBytes() + "KB  "
                    + (int) mStreamer.getCurrentBitrate() + "kbps";
        }
        txtState.setText(state);
    }

    /** 把用户 id 和本次的 id 报给服务器 */
    protected void tellServer(final String url, String idKey) {
        RequestParams params = new RequestParams();
        // MyId and client are inherited. The request is sent without waiting, so the screen goes
        // on closing while it is in flight.
        params.put("userId", MyId);
        params.put(idKey, mId);
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Any status other than "success" is only logged with the URL and the reply; no
                // retry is made.
                if (!response.optString("status").equals("success")) {
                    Log.w("CameraActivityBeauty", url + " failed: " + response);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mStreamer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mStreamer.onPause();
    }

    @Override
    protected void onActivityDestroy() {
        // Order matters here. An active stream is stopped first. The server is told only when the
        // activity is finishing, not on a destroy caused by a configuration change. The streamer
        // is released last, and it must not be used after that.
        if (mStreaming) {
            stop();
        }
        if (isFinishing()) {
            onLeave();
        }
        mStreamer.onDestroy();
    }
}
