/*
 * Runs the shared camera streaming page as a recording session. startActivity packs every encoder
 * and display option into the intent built by the parent's helper. The parent's stream start and
 * stop hooks then call tellServer with the record start and record stop constants.
 */
package com.welrira.videojjsdk.live;

import android.content.Context;

import com.ralviria.recordlib.service.core.KSYStreamerConfig;
import com.welrira.videojjsdk.common.Constants;

/**
 * 录制视频：与直播同一个摄像头页面，开始和停止时通知服务器（v/record、v/save）
 */
public class RecorderVideoActivity extends CameraActivityBeauty {

    public static void startActivity(Context context, int fromType, String url, int frameRate, int videoBitrate,
                                     int audioBitrate, int videoResolution, boolean isLandscape,
                                     KSYStreamerConfig.ENCODE_METHOD encodeMethod, boolean startAuto,
                                     boolean enableBeauty, boolean showDebugInfo, int audioSampleRate, int vodId) {
        // The target class is this activity, so the parent's camera page runs with the recording
        // hooks below.
        context.startActivity(intent(context, RecorderVideoActivity.class, url, frameRate, videoBitrate,
                audioBitrate, videoResolution, isLandscape, encodeMethod, startAuto, enableBeauty, showDebugInfo,
                audioSampleRate, vodId));
    }

    @Override
    protected String getStreamName() {
        return "录制";
    }

    @Override
    protected void onStreamStarted() {
        tellServer(Constants.STARTRECORDERVIDEO, "vodId");
    }

    @Override
    protected void onStreamStopped() {
        tellServer(Constants.STOPRECORDERVIDEO, "vodId");
    }

    /** 停止录制时已经通知过服务器 */
    @Override
    protected void onLeave() {
    }
}
